package ellazo;

import java.security.cert.X509Certificate;

/**
 * Single-method hook that takes one X509 certificate and returns one.
 */
public interface CertificateProcessor {

    /**
     * Processes a given X509 certificate.
     *
     * @param certificate the certificate to process
     * @return the resulting certificate
     */
    X509Certificate process(X509Certificate certificate);
}
