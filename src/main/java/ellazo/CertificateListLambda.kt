/*
 * Turns the peer certificates of a connection's handshake into a list of X509Certificate objects
 * in the same order.
 */
package ellazo

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

class CertificateListLambda(private val owner: RealConnection) : Lambda<List<X509Certificate>>(0), Function0<List<X509Certificate>> {
   override operator fun invoke(): List<X509Certificate> {
      // The handshake must be present when this is invoked, or the !! throws.
      val certificates: Iterable<Certificate> = owner.handshake!!.peerCertificates
      // The list is sized to the source when that is a Collection, and otherwise starts with
      // capacity 10.
      val destination = ArrayList<X509Certificate>(if (certificates is Collection<*>) certificates.size else 10)

      for (certificate in certificates) {
         destination.add(certificate as X509Certificate)
      }

      return destination
   }
}
