// Stand-in for an obfuscated collections helper: a one-item list.
package a

object a_2 {
    @JvmStatic
    fun E(item: Any?): List<Any?> = listOf(item)
}
