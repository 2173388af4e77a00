// Stand-in for Play services API types as the sign-in SDK uses them: a status keeping the backend's
// string code (the SDK's table of numeric codes is not here), client settings, an API.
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
