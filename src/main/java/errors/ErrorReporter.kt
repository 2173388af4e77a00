/*
 * Turns an error message into a thrown IOException, so report never returns normally.
 */
package errors

import java.io.IOException

object ErrorReporter {
    /**
     * Ends the current share: the caller gets an IOException with the message.
     */
    @JvmStatic
    fun report(message: String) {
        throw IOException(message)
    }
}
