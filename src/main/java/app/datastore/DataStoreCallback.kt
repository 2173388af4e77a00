/*
 * Acts as a function whose behavior is chosen by kind, with the owner supplying the store name in
 * both branches.
 */
package app.datastore

import android.content.Context
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.emptyPreferences

class DataStoreCallback(
    val kind: Int,
    val owner: DataStoreHolder
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Kind 0 must receive a CorruptionException and any other kind a Context; a wrong argument
        // type fails the cast with ClassCastException.
        when (kind) {
            0 -> {
                val e = p1 as CorruptionException
                Log.w(
                    DataStoreHolder::class.simpleName,
                    "CorruptionException in ${owner.storeName} DataStore running in process ${Process.myPid()}",
                    e
                )
                return emptyPreferences()
            }
            else -> {
                val context = p1 as Context
                return listOf(SharedPreferencesMigration(context, owner.storeName))
            }
        }
    }
}
