/*
 * Keeps the share-result callback plus an atomic flag that callers can compareAndSet so a result
 * is delivered only once.
 */
package results

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the callback that is told the result of a share, and whether it was told already.
 */
class ShareResultManager {
    val isCalledBack = AtomicBoolean(false)

    var callback: Callback? = null

    fun interface Callback {
        fun deliver(result: String)
    }
}
