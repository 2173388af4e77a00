package app.datastore

import android.content.Context
import androidx.lifecycle.i0_2
import com.google.android.gms.internal.ads.q11
import kotlin.jvm.internal.m_2
import m0.h_2
import r7.e_2
import u7.c0_2

class DataStoreHolder(context: Context, val storeName: String) {
    companion object {
        // Reference to the delegated "dataStore" property, handed to the delegate's getter.
        @JvmField
        val delegatedProperties = arrayOf<e_2>(
            m_2(
                kotlin.jvm.internal.b_2.NO_RECEIVER,
                DataStoreHolder::class.java,
                "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                0
            )
        )
    }

    val threadLocal: ThreadLocal<Any> = ThreadLocal()

    val dataStore: h_2

    /**
     * storeName is assigned before init runs, so both callbacks can read it while the store is
     * built here.
     */
    init {
        // Kind 0 handles corruption and kind 1 builds from the Context the delegate passes in.
        val replaceFileCorruptionHandler = i0_2(DataStoreCallback(0, this), 10)
        val preferencesDataStoreDelegate = u3.b_2.K(
            storeName,
            replaceFileCorruptionHandler,
            DataStoreCallback(1, this),
            8
        )
        dataStore = preferencesDataStoreDelegate.a(context, delegatedProperties[0])
    }

    fun updateData(function: (Any?) -> Any?) {
        c0_2.t(q11(this, function, null, 12))
    }
}
