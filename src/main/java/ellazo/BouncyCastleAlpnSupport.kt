/*
 * Adapts Bouncy Castle JSSE sockets for ALPN. It recognises BCSSLSocket instances, writes the
 * requested protocol names into a socket's parameters during TLS setup, and reads back the
 * negotiated protocol afterwards. The companion factory lets SocketAdapterHolder create an adapter
 * only for BCSSLSocket instances, and only while BouncyCastleAvailability reports support.
 */
package ellazo

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

/**
 * Accesses [BCSSLSocket] methods to support ALPN.
 */
class BouncyCastleAlpnSupport : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override fun isSupported(): Boolean {
        return BouncyCastleAvailability.supported
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val socket = sslSocket as BCSSLSocket

        val protocol = socket.applicationProtocol

        // null and "" both mean that no application protocol was selected
        return if (protocol == null || protocol == "") null else protocol
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets of any other type are left untouched, so the cast below cannot fail.
        if (!matchesSocket(sslSocket)) return

        val socket = sslSocket as BCSSLSocket
        // Reads the whole parameters object, sets its ALPN list, then assigns it back, because the
        // names take effect through the parameters setter.
        val socketParameters = socket.parameters
        socketParameters.applicationProtocols = TlsPlatform.alpnProtocolNames(protocols).toTypedArray()
        socket.parameters = socketParameters
    }

    companion object {
        val factory: SocketAdapterHolder.Factory = object : SocketAdapterHolder.Factory{
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return BouncyCastleAvailability.isSupported() && sslSocket is BCSSLSocket
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return BouncyCastleAlpnSupport()
            }

        }
    }
}
