// Stand-in for an obfuscated coroutines helper: hands on to kotlinx.coroutines.
package u7

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

object c0_2 {
    /** Runs the block and blocks the calling thread until it is done. */
    @JvmStatic
    fun t(block: suspend CoroutineScope.() -> Any?): Any? = runBlocking(block = block)
}
