// Stand-in for the Play services base library's checks and types (not served).
package com.google.android.gms.common.internal

import di.QualifiedKey

object d0_2 {
    @JvmStatic
    fun e(s: String?): String {
        if (s.isNullOrEmpty()) throw IllegalArgumentException("Given String is empty or null")
        return s
    }

    @JvmStatic
    fun <T> h(o: T?): T = o ?: throw NullPointerException("null reference")
}

/** The component container. */
fun interface g_2 {
    fun get(key: QualifiedKey): Any?
}

/** Package info: a package name, b certificate hash. */
class l_2 {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
}
