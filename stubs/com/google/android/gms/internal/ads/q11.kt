// Stand-in for an obfuscated merged lambda class (the store update) and an ads value.
package com.google.android.gms.internal.ads

import androidx.datastore.preferences.core.edit
import app.datastore.DataStoreHolder
import kotlinx.coroutines.CoroutineScope

/** Role 12: edits the holder's store, handing [function] the mutable preferences. */
fun q11(holder: DataStoreHolder, function: (Any?) -> Any?, continuation: Any?, role: Int): suspend CoroutineScope.() -> Any? =
    { holder.dataStore.edit { function(it) } }

/** An ads value, only stored. */
class fj0
