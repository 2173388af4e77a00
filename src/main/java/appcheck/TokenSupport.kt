/*
 * Only logs: each call writes one warning under the LocalRequestInterceptor tag and changes
 * nothing else.
 */
package appcheck

import android.util.Log

object TokenSupport {
    /** This build has no token exchange, so no App Check token is attached. */
    @JvmStatic
    fun onProviderPresent() {
        Log.w("LocalRequestInterceptor", "No App Check token is attached: this build has no token exchange")
    }
}
