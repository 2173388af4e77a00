// Stand-in for types of the sign-in SDK: the component container and package info.
package com.google.android.gms.common.internal

import di.QualifiedKey

/** The component container. */
fun interface g_2 {
    fun get(key: QualifiedKey): Any?
}

/** Package info: a package name, b certificate hash. */
class l_2 {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
}
