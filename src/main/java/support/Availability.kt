/*
 * Tells whether the current user's storage is unlocked. The !! throws if UserManager is absent.
 */
package support

import android.content.Context
import android.os.UserManager

object Availability {
    /** True once the user's storage is unlocked. */
    @JvmStatic
    fun isReady(context: Context): Boolean {
        return context.getSystemService(UserManager::class.java)!!.isUserUnlocked
    }
}
