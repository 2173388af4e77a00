/*
 * Creates a Preferences DataStore for storeName when constructed and offers blocking edits on it.
 * Construction builds a corruption handler from DataStoreCallback kind 0 and a migration producer
 * from kind 1, then resolves the delegate once against the companion's property reference.
 * updateData then runs edits against that store.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.KProperty
import kotlinx.coroutines.runBlocking

@Suppress("UNCHECKED_CAST")
class DataStoreHolder(context: Context, val storeName: String) {
    companion object {
        // Reference to the delegated "dataStore" property, handed to the delegate's getter.
        @JvmField
        val delegatedProperties = arrayOf<KProperty<*>>(
            PropertyReference1Impl(
                CallableReference.NO_RECEIVER,
                DataStoreHolder::class.java,
                "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                0
            )
        )
    }

    val threadLocal: ThreadLocal<Any> = ThreadLocal()

    val dataStore: DataStore<Preferences>

    init {
        // Casts the callback to the typed lambda the handler expects; on corrupt data the handler
        // writes the empty preferences the callback returns.
        val replaceFileCorruptionHandler =
            ReplaceFileCorruptionHandler(DataStoreCallback(0, this) as (CorruptionException) -> Preferences)
        val preferencesDataStoreDelegate = preferencesDataStore(
            storeName,
            replaceFileCorruptionHandler,
            DataStoreCallback(1, this) as (Context) -> List<DataMigration<Preferences>>
        )
        dataStore = preferencesDataStoreDelegate.getValue(context, delegatedProperties[0])
    }

    fun updateData(function: (Any?) -> Any?) {
        // Blocks the calling thread until the edit is committed; the function gets the mutable
        // preferences and its return value is discarded.
        runBlocking { dataStore.edit { function(it) } }
    }
}
