// Stand-in for obfuscated parts of the SharedPreferences migration: its "all keys" set and its migrate function.
package p0

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

typealias k_2 = o0.d

/** Role 3: copies each entry into the data unless its key is already there. */
@Suppress("UNCHECKED_CAST")
fun j_2(role: Int, continuation: Any?): (Map<String, Any?>, Preferences) -> Preferences = { entries, currentData ->
    val present = currentData.asMap().keys.map { it.name }
    val data = currentData.toMutablePreferences()
    for ((key, value) in entries) {
        if (key in present) continue
        when (value) {
            is Boolean -> data[booleanPreferencesKey(key)] = value
            is Float -> data[floatPreferencesKey(key)] = value
            is Int -> data[intPreferencesKey(key)] = value
            is Long -> data[longPreferencesKey(key)] = value
            is String -> data[stringPreferencesKey(key)] = value
            is Set<*> -> data[stringSetPreferencesKey(key)] = value as Set<String>
        }
    }
    data.toPreferences()
}
