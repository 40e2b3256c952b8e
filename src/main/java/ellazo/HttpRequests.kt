/*
 * Builds Ktor clients on the Android engine and offers a blocking byte request for code that runs
 * outside coroutines. provideClient installs the shared authentication plugin and then applies the
 * caller's configuration. requestBytesBlocking creates a new client for each call with
 * ClientConfigBlock and closes it once the body is read.
 */
package ellazo

import android.content.Context
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.ticketing.web.ClientConfigBlock
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import kotlin.Unit
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.coroutines.runBlocking

object HttpRequests {

    enum class CacheMode {
        DISABLED,
        MUST_REVALIDATE,
        ENABLED,
    }

    /**
     * Must be assigned before it is first read. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * A client with the app's shared plugins (basic authentication for BASE_AUTH_URL) and what
     * [configure] adds to it (BitmapLoader: its cache).
     */
    @JvmStatic
    fun provideClient(configure: HttpClientConfig<*>.() -> Unit = {}): HttpClient = HttpClient(Android) {
        // Installed before configure() runs, so the caller's configuration is applied after this
        // plugin.
        install(ClientPlugins.authConfigPlugin)
        configure()
    }

    @JvmStatic
    fun requestBytesBlocking(
        url: String,
        method: TalnolorDataTypes.HttpMethod,
        headers: Map<String, String>?,
        body: String?,
    ): ByteArray = runBlocking {
        // Blocks the calling thread until the body is read. use closes the client even when the
        // request or the body read throws.
        HttpClient(Android, ClientConfigBlock).use { client ->
        val response: HttpResponse = client.request {
            this.url(url)
            // Whatever the enum's toString returns is used as the HTTP method name, unchanged.
            this.method = HttpMethod(method.toString())
            headers?.forEach { (key, value) -> this.headers.append(key, value) }
            if (body != null) {
                setBody(body)
            }
        }
        return@runBlocking response.body<ByteArray>()
        }
    }
}
