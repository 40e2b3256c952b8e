/*
 * Applies Android-specific TLS handling. It builds a list of socket adapters, drops the null
 * entry, and keeps only those whose b() returns true. Socket setup and the protocol lookup both go
 * to the first adapter whose a() accepts the socket. A trust manager gets wrapped with
 * X509TrustManagerExtensions when possible, and otherwise falls back to the superclass. Cleartext
 * permission for each host comes from NetworkSecurityPolicy.
 */
package ellazo

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidTlsPlatform : gv4() {

    /**
     * The q5 entry exists only when gv4.a.c() is true and the API level is 29 or higher; otherwise
     * its null is removed by filterNotNull.
     */
    val providers = listOf<rv5?>(
        if (gv4.a.c() && Build.VERSION.SDK_INT >= 29) q5() else null,
        kk0(i6.f),
        kk0(j70.a_4),
        kk0(ok.a_4)
    ).filterNotNull()
        .filter { it.b() }

    override fun b(trustManager: X509TrustManager): r {
        // The constructor throws IllegalArgumentException for trust managers it cannot wrap, which
        // sends the call to the superclass.
        val x509TrustManagerExtensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }
        return if (x509TrustManagerExtensions != null) {
            s5(trustManager, x509TrustManagerExtensions)
        } else {
            super.b(trustManager)
        }
    }

    override fun d(sslSocket: SSLSocket, requestedServerName: String?, protocols: List<c15>) {
        // If no adapter accepts the socket, nothing is configured and no error is raised.
        providers.firstOrNull { it.a(sslSocket) }?.d(sslSocket, requestedServerName, protocols)
    }

    override fun f(sslSocket: SSLSocket): String? {
        return providers.firstOrNull { it.a(sslSocket) }?.c(sslSocket)
    }

    @SuppressLint("NewApi")
    override fun h(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object {
        val isSupported: Boolean = gv4.a.c() && Build.VERSION.SDK_INT >= 29
    }

}
