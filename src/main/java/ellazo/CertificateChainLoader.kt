/*
 * Returns a host's certificate chain as X509 certificates, first passing it through the holder's
 * chain cleaner when one is set.
 */
package ellazo

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CertificateChainLoader(
    private val holder: CertificatePinning,
    private val certificates: List<Certificate>,
    private val host: String
) : () -> List<X509Certificate> {

    /**
     * Falls back to the raw list when there is no cleaner or it returns null; a non-X509 entry
     * fails the cast.
     */
    override fun invoke(): List<X509Certificate> =
        (holder.chainCleaner?.clean(host, certificates) ?: certificates).map { it as X509Certificate }
}
