/*
 * Turns a backend error message into a Status with a trimmed code and an optional trimmed detail.
 */
package status

import com.google.android.gms.common.api.Status

object StatusParser {
    /**
     * Reads a backend error message, "CODE : detail" or "CODE"; null or empty gives an internal
     * error.
     */
    @JvmStatic
    fun parse(message: String?): Status {
        if (message.isNullOrEmpty()) {
            return Status("INTERNAL_ERROR", null)
        }
        // Only the first colon splits. "USER_NOT_FOUND : gone" gives USER_NOT_FOUND and gone, and
        // "A:b:c" keeps b:c as the detail. A blank but non-empty message gives an empty code.
        val separator = message.indexOf(':')
        if (separator < 0) {
            return Status(message.trim(), null)
        }
        return Status(message.substring(0, separator).trim(), message.substring(separator + 1).trim())
    }
}
