package app.datastore

import android.content.Context
import android.os.Process
import android.util.Log
import a.a_2
import com.google.android.gms.internal.ads.i11
import o0.c_2
import o0.d
import p0.j_2
import p0.k_2

class DataStoreCallback(
    val kind: Int,
    val owner: DataStoreHolder
) : (Any?) -> Any? {

    /**
     * kind picks the role: 0 takes a corruption exception, any other value takes a Context; a p1
     * of another type makes the cast throw.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val e = p1 as m0.b_2
                // The process id shows which process hit the corruption.
                Log.w(
                    DataStoreHolder::class.simpleName,
                    "CorruptionException in ${owner.storeName} DataStore running in process ${Process.myPid()}",
                    e
                )
                return q0.b_2(true)
            }
            else -> {
                val context = p1 as Context
                val storeName = owner.storeName
                val preferencesKeys = k_2.a
                val runCondition = i11(preferencesKeys, null, 3)
                val migrateAction = j_2(3, null)
                val migrationKeys = d.a
                return a_2.E(c_2(context, storeName, migrationKeys, runCondition, migrateAction))
            }
        }
    }
}
