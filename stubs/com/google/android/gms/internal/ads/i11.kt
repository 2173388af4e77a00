// Stand-in for obfuscated merged lambda classes (the migration's run condition, the store update) and an ads value.
package com.google.android.gms.internal.ads

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.datastore.DataStoreHolder
import kotlinx.coroutines.CoroutineScope

/** Role 3: with all keys the migration runs; else while some key is missing from the data. */
fun i11(keys: Set<String>, continuation: Any?, role: Int): (Preferences) -> Boolean = { currentData ->
    val present = currentData.asMap().keys.map { it.name }
    keys === o0.d.a || keys.any { it !in present }
}

/** Role 12: edits the holder's store, handing [function] the mutable preferences. */
fun q11(holder: DataStoreHolder, function: (Any?) -> Any?, continuation: Any?, role: Int): suspend CoroutineScope.() -> Any? =
    { holder.dataStore.edit { function(it) } }

/** An ads value, only stored. */
class fj0
