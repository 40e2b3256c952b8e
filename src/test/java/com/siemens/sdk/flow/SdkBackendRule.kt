package com.siemens.sdk.flow

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.loopj.android.http.AsyncHttpClient
import com.siemens.sdk.flow.utils.AsyncHttp
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import trmbackend.TrmBackend
import java.io.FileInputStream
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * The SDK's backend stand-in (stubs/trmbackend) over HTTPS on the port that the SDK's host setting
 * names, holding the data that the test gives, for the length of one test.
 */
class SdkBackendRule(json: String) : ExternalResource() {

    val data: JsonObject = JsonParser.parseString(json).asJsonObject
    lateinit var backend: TrmBackend

    override fun before() {
        // the app's start has already started the SDK, without this backend: close that first, once
        // its requests are cancelled and the answers already in are delivered to it
        (AsyncHttp::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null) as AsyncHttpClient)
            .cancelAllRequests(true)
        shadowOf(Looper.getMainLooper()).idle()
        Trm.getInstance().onAppClosed(org.robolectric.RuntimeEnvironment.getApplication())
        // Retrofit picks its Android platform (answers delivered on the main looper) by the VM name,
        // which under Robolectric is the JVM's: name it as on a device while Retrofit looks, after
        // OkHttp has chosen its JVM platform.
        okhttp3.OkHttpClient()
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            retrofit2.Retrofit.Builder()
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        val password = "changeit".toCharArray()
        val keys = KeyStore.getInstance("PKCS12")
        FileInputStream(System.getProperty("localhost.keystore", "target/localhost.p12")).use { keys.load(it, password) }
        val factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        factory.init(keys, password)
        val ssl = SSLContext.getInstance("TLS")
        ssl.init(factory.keyManagers, null, null)
        backend = TrmBackend("local-sdk-key", data).start(18089, ssl)
    }

    override fun after() {
        backend.stop()
        // the SDK's singletons outlive the test's application: end it as the app does when it closes
        Trm.getInstance().onAppClosed(org.robolectric.RuntimeEnvironment.getApplication())
    }

    companion object {
        /** Runs the main looper until the condition holds (answers arrive on other threads), at most 15 s. */
        fun waitFor(what: String, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 15000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
                Thread.sleep(20)
            }
        }
    }
}
