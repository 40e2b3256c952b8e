package ellazo

import android.content.Context
import android.util.Base64
import java.security.MessageDigest
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * Verifies a host as the default verifier does and, when SSL_PINNING_KEYS lists pins (Base64 SHA-256
 * of a certificate's public key, comma separated), only if one certificate of the host's chain has a
 * listed key.
 */
class SslPinningVerifier(context: Context) : HostnameVerifier {
    private val pins = FeatureFlags.instance.getString("SSL_PINNING_KEYS", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** Listed pins, or null when none are listed. */
    @JvmField
    val pinnedCertificates: List<String>? = pins.ifEmpty { null }

    /** @return the pins that [host] must match (the listed pins hold for every host), or null when none are listed */
    fun findPinning(host: String?): List<String>? = pinnedCertificates

    override fun verify(hostname: String, session: SSLSession): Boolean {
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
            return false
        }
        return pins.isEmpty() || session.peerCertificates.any { certificate ->
            val hash = MessageDigest.getInstance("SHA-256").digest(certificate.publicKey.encoded)
            Base64.encodeToString(hash, Base64.NO_WRAP) in pins
        }
    }
}
