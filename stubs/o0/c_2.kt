// Stand-in for the obfuscated SharedPreferences migration of androidx.datastore (an Android-only part, not served as a jar).
package o0

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

/** The one shared "migrate all keys" set, told apart from others by identity. */
object d {
    @JvmField
    val a: Set<String> = LinkedHashSet()
}

/**
 * Moves [keys] (or all keys, for [d.a]) of the SharedPreferences [name] into the store when there
 * are any to move and [shouldRun] agrees; [migrate] builds the new data from the entries to move.
 */
class c_2(
    private val context: Context,
    private val name: String,
    private val keys: Set<String>,
    private val shouldRun: (Preferences) -> Boolean,
    private val migrate: (Map<String, Any?>, Preferences) -> Preferences
) : DataMigration<Preferences> {
    private val sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun entries() = sharedPreferences.all.filterKeys { keys === d.a || it in keys }

    override suspend fun shouldMigrate(currentData: Preferences) = entries().isNotEmpty() && shouldRun(currentData)

    override suspend fun migrate(currentData: Preferences) = migrate(entries(), currentData)

    override suspend fun cleanUp() {
        val editor = sharedPreferences.edit()
        if (keys === d.a) editor.clear() else keys.forEach { editor.remove(it) }
        editor.commit()
        if (keys === d.a) context.deleteSharedPreferences(name)
    }
}
