/*
 * Checks that invoking ReceiverSimpleName gives the simple class name of its receiver, not of the
 * owner type passed with it.
 */
package app.reflect

import org.junit.Assert.assertEquals
import org.junit.Test

class ReceiverSimpleNameTest {
    @Test
    fun givesTheSimpleNameOfTheReceiversClass() {
        assertEquals("StringBuilder", ReceiverSimpleName(StringBuilder(), String::class.java, "length", "length()I", 0)())
    }
}
