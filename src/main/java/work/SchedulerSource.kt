/*
 * A fun interface that yields the scheduler when read, so a plain lambda fits.
 */
package work

fun interface SchedulerSource {
    fun get(): Any?
}
