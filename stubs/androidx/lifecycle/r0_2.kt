// Stand-in for an obfuscated merged lambda class: the share provider authority.
package androidx.lifecycle

import android.content.Context
import app.share.ShareHandler

/** Role 3: the authority of the share provider, "<packageName>.flutter.share_provider". */
fun r0_2(handler: ShareHandler, role: Int): () -> Any? =
    { (handler.context as Context).packageName + ".flutter.share_provider" }
