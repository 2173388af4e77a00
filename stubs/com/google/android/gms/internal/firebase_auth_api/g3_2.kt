// Stand-in for the sign-in SDK's backend types (not served): replies, users, tokens and a local auth backend.
package com.google.android.gms.internal.firebase_auth_api

import app.share.ShareHandler
import com.google.android.gms.common.api.Status
import java.util.Locale

/** Takes a backend reply, or the error message of a failed call. */
interface i0_2 {
    fun i(result: b0_2)

    fun zza_3(message: String?)
}

/** A backend reply. */
interface b0_2

/** A lookup reply: a.a holds the users. */
class c1_2(@JvmField val a: d1_2 = d1_2()) : b0_2

class d1_2 {
    @JvmField
    val a: MutableList<Any?> = ArrayList()
}

/** A user: b email, d display name, e photo URL, f providers, m passkeys. */
class e1_2 {
    @JvmField var b: String? = null
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var f = d1_2()
    @JvmField var m: List<Any?>? = null
}

/** An update reply: b providers or null, c id token, d_2 refresh token, e expiry in seconds. */
class r1_2(@JvmField val b: d1_2?, @JvmField val c: String?, @JvmField val d_2: String?, @JvmField val e: Long?) : b0_2

/** A token: a refresh token, b access token, c expiry in seconds, d_2 issue time. */
class i1_2(@JvmField val a: String?, @JvmField val b: String?, @JvmField val c: Long?, @JvmField val d_2: Long?)

/** Takes the updated token and user, or a failure status. */
interface u_2 {
    fun k(token: i1_2, user: e1_2)

    fun b(status: Status)
}

abstract class d(@JvmField val d: g3_2) : i0_2

/** The auth backend, answered here on the device. */
class g3_2 {
    companion object {
        /**
         * Answers an update request: the user's providers less those the request deletes, and the
         * request's id token with the current refresh token and expiry.
         */
        @JvmStatic
        fun v(
            request: com.google.android.gms.internal.consent_sdk.d,
            callbacks: u_2,
            callback: i0_2,
            user: e1_2,
            token: i1_2,
            api: g3_2
        ) {
            val providers = d1_2()
            providers.a.addAll(user.f.a)
            providers.a.removeAll(request.y.a)
            ShareHandler(request, callbacks, callback, user, token, api).i(r1_2(providers, request.b, token.a, token.c))
        }
    }
}

object h4_2 {
    /** The empty passkey list. */
    @JvmField
    val e: List<Any?> = emptyList()
}

object h1_2 {
    @JvmField
    val b = h4_2.e
}

object v9 {
    /** The device language tag. */
    @JvmStatic
    fun m(): String = Locale.getDefault().toLanguageTag()
}

/** Client options. */
class na
