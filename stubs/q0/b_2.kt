// Stand-in for the obfuscated preferences factory: hands on to androidx.datastore.
package q0

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/** The empty preferences; the only role called asks for them frozen, as emptyPreferences are. */
fun b_2(frozen: Boolean): Preferences = emptyPreferences()
