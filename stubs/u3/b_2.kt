// Stand-in for the obfuscated preferences-store delegate: hands on to androidx.datastore.
package u3

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Opens one DataStore per delegate, in filesDir/datastore/<name>.preferences_pb. */
class b_2(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> Any?
) {
    private var instance: DataStore<Preferences>? = null

    @Suppress("UNCHECKED_CAST")
    fun a(context: Context, property: KProperty<*>): DataStore<Preferences> = synchronized(this) {
        instance ?: PreferenceDataStoreFactory.create(
            corruptionHandler,
            produceMigrations(context.applicationContext) as List<DataMigration<Preferences>>,
            CoroutineScope(Dispatchers.IO + SupervisorJob())
        ) { File(context.applicationContext.filesDir, "datastore/$name.preferences_pb") }.also { instance = it }
    }

    companion object {
        /** Role 8: the delegate with a corruption handler and migrations. */
        @JvmStatic
        fun K(
            name: String,
            corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
            produceMigrations: (Context) -> Any?,
            role: Int
        ) = b_2(name, corruptionHandler, produceMigrations)
    }
}
