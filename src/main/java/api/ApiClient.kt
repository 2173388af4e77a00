/*
 * Bundles what a messaging client is built from: context, optional activity, options, API and
 * settings. It only holds these values and does no work.
 */
package api

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.api.b_2
import com.google.android.gms.common.api.g_2
import com.google.android.gms.internal.firebase_auth_api.na

/** Kind 5's messaging client: the API it talks to, with its options and settings. */
class ApiClient(val context: Context, val activity: Activity?, val options: na, val api: b_2, val settings: g_2) {
    companion object {
        @JvmField
        val DEFAULT_OPTIONS = na()
    }
}
