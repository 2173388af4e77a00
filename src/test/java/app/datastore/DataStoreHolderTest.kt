/*
 * Checks DataStoreHolder under Robolectric in three ways. updateData must persist to
 * datastore/<name>.preferences_pb in filesDir. Opening a name must first migrate the
 * SharedPreferences file of the same name. Unreadable bytes must read as empty preferences instead
 * of failing. Every read blocks the test thread on one snapshot of holder.dataStore.data.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataStoreHolderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Mirrors the path the holder is expected to use, so tests can seed or inspect the file
     * directly.
     */
    private fun storeFile(name: String) = File(context.filesDir, "datastore/$name.preferences_pb")

    /**
     * first() takes the current snapshot and completes, so runBlocking returns instead of
     * collecting forever.
     */
    private fun read(holder: DataStoreHolder) = runBlocking { holder.dataStore.data.first() }

    @Test
    fun updateDataWritesTheStore() {
        val holder = DataStoreHolder(context, "settings")
        // The lambda receives the preferences as MutablePreferences and edits them in place.
        holder.updateData { (it as MutablePreferences)[stringPreferencesKey("theme")] = "dark" }
        assertEquals("dark", read(holder)[stringPreferencesKey("theme")])
        // A non-empty file shows the edit reached disk, not only memory.
        assertTrue(storeFile("settings").length() > 0)
    }

    @Test
    fun movesSharedPreferencesIntoTheStoreAndKeepsStoredKeys() {
        // The seeding store gets its own Job so it can be cancelled and joined before the holder
        // opens the same file. DataStore refuses two active instances on one file.
        val job = Job()
        runBlocking {
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) { storeFile("old") }
                .edit { it[stringPreferencesKey("s")] = "stored" }
            job.cancelAndJoin()
        }
        val shared = context.getSharedPreferences("old", Context.MODE_PRIVATE)
        // Writes one key of each SharedPreferences type, plus s, which the store already holds.
        shared.edit().putBoolean("b", true).putFloat("f", 1.5f).putInt("i", 2).putLong("l", 3L)
            .putString("s", "shared").putStringSet("set", setOf("x", "y")).commit()

        val data = read(DataStoreHolder(context, "old"))
        assertEquals(true, data[booleanPreferencesKey("b")])
        assertEquals(1.5f, data[floatPreferencesKey("f")])
        assertEquals(2, data[intPreferencesKey("i")])
        assertEquals(3L, data[longPreferencesKey("l")])
        assertEquals(setOf("x", "y"), data[stringSetPreferencesKey("set")])
        // The stored s wins over the shared one, so migration keeps keys the store already has.
        assertEquals("stored", data[stringPreferencesKey("s")])
        // Migration also empties the old SharedPreferences.
        assertTrue(shared.all.isEmpty())
    }

    @Test
    fun readsACorruptStoreAsEmptyPreferences() {
        storeFile("broken").apply { parentFile!!.mkdirs() }.writeText("not a store")
        val holder = DataStoreHolder(context, "broken")
        // An empty map shows the corrupt file was replaced by empty preferences rather than
        // raising an error.
        assertTrue(read(holder).asMap().isEmpty())
    }
}
