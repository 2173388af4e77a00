/*
 * Builds the content URI for a file in the cache folder from its path relative to that folder.
 */
package files

import android.content.Context
import android.net.Uri
import java.io.File

object FileUris {
    /**
     * Gives content://<authority>/<path below the cache folder> for a file in the share cache.
     */
    @JvmStatic
    fun uriForFile(context: Context, authority: String, file: File): Uri {
        // Canonical paths resolve links and dots before relativeTo. For example,
        // cache/share_plus/a.png gives share_plus/a.png, always with / as the separator.
        val path = file.canonicalFile.relativeTo(context.cacheDir.canonicalFile).invariantSeparatorsPath
        return Uri.Builder().scheme("content").authority(authority).path(path).build()
    }
}
