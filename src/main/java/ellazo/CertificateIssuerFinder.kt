/*
 * Finds the CA certificate that issued a given certificate. The constructor indexes the supplied
 * CA certificates by subject name. process looks up the candidates whose subject equals the
 * certificate's issuer and tries them in insertion order. It returns the first candidate whose
 * public key verifies the certificate's signature, or null when no candidate exists or none
 * verifies.
 */
package ellazo

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import javax.security.auth.x500.X500Principal

public class CertificateIssuerFinder(vararg caCerts: X509Certificate) : CertificateProcessor {
    private val certsByIssuer: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>

    /**
     * Certificates sharing a subject go into one set, so equal certificates are stored once and
     * first-seen order is kept.
     */
    init {
        val map: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> = LinkedHashMap();
        val length: Int = caCerts.size;

        var index: Int = 0;
        while (index < length) {
            val certificate: X509Certificate = caCerts[index];
            index++;
            val subject: X500Principal = certificate.getSubjectX500Principal();
            var certs: LinkedHashSet<X509Certificate>? = map.get(subject);
            if (certs == null) {
                certs = LinkedHashSet();
                map.put(subject, certs);
            }

            certs.add(certificate);
        }

        this.certsByIssuer = map;
    }

    public override fun process(cert: X509Certificate): X509Certificate? {
        val issuer: X500Principal = cert.getIssuerX500Principal();
        val candidates: Set<X509Certificate> = this.certsByIssuer.get(issuer) ?: return null;
        var result: X509Certificate? = null;

        for (candidate in candidates) {
            var verified: Boolean = false;

            try {
                // verify throws when the signature does not match this key; any exception counts
                // as a mismatch and the next candidate is tried.
                cert.verify(candidate.getPublicKey());
                verified = true;
            } catch (e: Exception) {
                verified = false;
            }

            if (verified) {
                result = candidate;
                break;
            }
        }

        return result;
    }

    public override fun equals(other: Any?): Boolean {
        // Two finders are equal when their subject-to-certificates maps are equal.
        return other === this || other is CertificateIssuerFinder && other.certsByIssuer == this.certsByIssuer
            ;
    }

    public override fun hashCode(): Int {
        return this.certsByIssuer.hashCode();
    }
}
