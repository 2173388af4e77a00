/*
 * Gives the PendingIntent flags used for the share callback, chosen by the running API level.
 */
package lambdas

import android.app.PendingIntent
import android.os.Build

/**
 * role picks the lambda; role 2 gives the PendingIntent flags of the share callback.
 */
class LambdaGroup(val role: Int) : () -> Any? {
    /**
     * SDK_INT is read on every call: API 30 gives 0 and API 31 gives FLAG_MUTABLE.
     */
    override fun invoke(): Any? {
        // FLAG_MUTABLE exists from API 31 on, where a PendingIntent must state its mutability.
        return if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
    }
}
