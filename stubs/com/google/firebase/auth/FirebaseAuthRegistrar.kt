// Stand-in for the sign-in SDK's component registrar (not served): builds an auth instance from the container's executors.
package com.google.firebase.auth

import com.google.android.gms.common.internal.g_2
import di.QualifiedKey
import java.util.concurrent.Executor

class FirebaseAuth(@JvmField val executors: List<Executor>)

object FirebaseAuthRegistrar {
    /**
     * Unlike the real registrar, this stub takes no FirebaseApp from the container.
     */
    @JvmStatic
    fun `_lambda$getComponents$0`(
        first: QualifiedKey,
        second: QualifiedKey,
        third: QualifiedKey,
        fourth: QualifiedKey,
        fifth: QualifiedKey,
        container: g_2
    ): Any? = FirebaseAuth(listOf(first, second, third, fourth, fifth).map { container.get(it) as Executor })
}
