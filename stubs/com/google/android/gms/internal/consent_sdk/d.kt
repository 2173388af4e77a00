// Stand-in for the sign-in SDK's update request and log helper (not served).
package com.google.android.gms.internal.consent_sdk

import android.util.Log
import com.google.android.gms.internal.firebase_auth_api.d1_2

/** Role 8: an account update; b id token, c display name, d email, e password, w photo URL. */
class d(role: Int) {
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var w: String? = null

    /** Attributes to delete. */
    @JvmField val x = d1_2()

    /** Providers to delete. */
    @JvmField val y = d1_2()
}

object e6_2 {
    @JvmStatic
    fun q(prefix: String, value: String, tag: String) {
        Log.w(tag, prefix + value)
    }
}
