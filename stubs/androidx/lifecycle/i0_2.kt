// Stand-in for two obfuscated merged lambda classes: the DataStore corruption handler and the share provider authority.
package androidx.lifecycle

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import app.share.ShareHandler

/** Role 10: a handler that replaces a corrupt store with what [produceNewData] gives. */
fun i0_2(produceNewData: (CorruptionException) -> Any?, role: Int) =
    ReplaceFileCorruptionHandler { produceNewData(it) as Preferences }

/** Role 3: the authority of the share provider, "<packageName>.flutter.share_provider". */
fun r0_2(handler: ShareHandler, role: Int): () -> Any? =
    { (handler.context as Context).packageName + ".flutter.share_provider" }
