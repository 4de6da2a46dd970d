package app.util

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * The app's hash strings for the SMS Retriever: an SMS must end with one for the retriever to hand
 * it to this app. Each is the first 11 base64 characters of the SHA-256 of the package name and a
 * signing certificate.
 */
class AppSignatureHelper(context: Context) : ContextWrapper(context) {

    fun getAppSignatures(): ArrayList<String> {
        val hashes = ArrayList<String>()
        @Suppress("DEPRECATION")
        val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            ?: return hashes
        for (signature in signatures) {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update("$packageName ${signature.toCharsString()}".toByteArray(StandardCharsets.UTF_8))
            val bytes = digest.digest().copyOfRange(0, 9)
            hashes.add(Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP).substring(0, 11))
        }
        return hashes
    }
}
