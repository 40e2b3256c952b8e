/*
 * Negotiates the application protocol on TLS sockets through the standard SSLSocket and
 * SSLParameters methods. configureProtocols writes the offered protocol names into the socket's
 * parameters before use, and selectedProtocol reads back the one that was agreed. The supportsAlpn
 * flag is computed once, when the companion is initialised, and tells whether the running Java
 * offers these methods.
 */
package ellazo

import javax.net.ssl.SSLSocket

class AlpnSocketPlatform : Platform() {
    override fun selectedProtocol(sslSocket: SSLSocket): String? {
        return try {
            val applicationProtocol = sslSocket.applicationProtocol
            // Both null and an empty string mean no protocol was agreed, so callers only have to
            // test for null.
            if (applicationProtocol != null && applicationProtocol != "") applicationProtocol
            else null
        } catch (unused: UnsupportedOperationException) {
            null
        }
    }

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // getSSLParameters returns a copy, so the new protocol list only takes effect once it is
        // written back with setSSLParameters.
        val sslParameters = sslSocket.getSSLParameters()
        sslParameters.applicationProtocols = Platform.Companion.protocolNames(protocols).toTypedArray()
        sslSocket.setSSLParameters(sslParameters)
    }

    companion object {
        @JvmField
        val supportsAlpn: Boolean = run {
            val property = System.getProperty("java.specification.version")
            // When the property is missing or parseInt yields null, support is probed by looking
            // up getApplicationProtocol by reflection; otherwise version 9 or later counts as
            // supporting it.
            val parseInt = if (property == null) null else NumberParsing.parseInt(property)
            if (parseInt == null) {
                try {
                    SSLSocket::class.java.getMethod("getApplicationProtocol")
                    true
                } catch (unused: NoSuchMethodException) {
                    false
                }
            } else {
                parseInt >= 9
            }
        }
    }
}
