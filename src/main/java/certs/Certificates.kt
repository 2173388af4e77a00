/*
 * Derives the package-signing hash sent with requests. signatureBytes produces the SHA-1 bytes,
 * and encode turns them into hex text.
 */
package certs

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

object Certificates {
    /**
     * The SHA-1 of the package's signing certificate, or null unless it has exactly one. Throws
     * NameNotFoundException for a missing package.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun signatureBytes(context: Context, packageName: String): ByteArray? {
        val signatures = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        // With no signer, or with several, the result is null rather than a pick, so callers must
        // handle a missing hash.
        if (signatures == null || signatures.size != 1) {
            return null
        }
        return MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())
    }

    /** Upper-case hex. */
    @JvmStatic
    fun encode(bytes: ByteArray): String {
        // %02X pads each byte to two digits, so 10 becomes 0A and a negative byte prints as its
        // unsigned value. A SHA-1 digest therefore always gives 40 characters.
        return bytes.joinToString("") { "%02X".format(it) }
    }
}
