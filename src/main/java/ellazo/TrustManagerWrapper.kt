/*
 * Checks a host's certificate chain and reports failures as SSLPeerUnverifiedException. Two
 * wrappers are equal only when they hold the same X509TrustManager instance.
 */
package ellazo

import android.net.http.X509TrustManagerExtensions

import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * Validates a server certificate chain for a host through [X509TrustManagerExtensions].
 */
class TrustManagerWrapper(
    val trustManager: X509TrustManager,
    val extensions: X509TrustManagerExtensions
) :
    TrustManagerBase() {

    override fun checkServerTrusted(
        hostname: String,
        chain: List<X509Certificate>
    ): List<X509Certificate> {
        // The chain is copied into an array and checked with the fixed auth type "RSA". The
        // returned list is whatever the extensions give back.
        val certificates = chain.toTypedArray<X509Certificate>()
        return try {
            extensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (ex: CertificateException) {
            val e = SSLPeerUnverifiedException(ex.message)
            e.initCause(ex)
            throw e
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is TrustManagerWrapper && other.trustManager === trustManager
    }

    /**
     * An identity hash fits equals, which compares trustManager by reference.
     */
    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
