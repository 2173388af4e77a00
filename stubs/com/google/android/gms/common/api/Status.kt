// Stand-in for the Play services API types (not served): a status, client settings, an API.
package com.google.android.gms.common.api

class Status(@JvmField val code: String, @JvmField val message: String?)

/** Client settings. */
class g_2 {
    companion object {
        @JvmField
        val c = g_2()
    }
}

/** The messaging API. */
class b_2 {
    companion object {
        @JvmField
        val l = b_2()
    }
}
