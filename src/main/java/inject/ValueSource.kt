/*
 * A fun interface, so callers can pass a lambda that yields its value each time it is read.
 */
package inject

fun interface ValueSource {
    fun get(): Any?
}
