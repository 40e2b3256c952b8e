/*
 * Fetches the request URL with a new Ktor Android client, reads the body as bytes and passes it
 * with the URL to parseResponse.
 */
package ellazo

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import java.util.concurrent.CancellationException

class UrlLocationCommunicator(context: Context) : HciCommunicator(context) {
    override suspend fun executeRequest(request: String): HCIResponse? {
        return try {
            // use closes the client once the request finishes, whether it succeeds or throws.
            HttpClient(Android, ClientConfigBlock(DefaultClientConfig)).use { client ->
                val httpRequestBuilder = HttpRequestBuilder()
                httpRequestBuilder.url(request)
                httpRequestBuilder.headers.append("Content-Type", "application/json;charset=UTF-8")
                httpRequestBuilder.f(RequestPreset)
                parseResponse(request, HttpStatement(httpRequestBuilder, client).execute().body<ByteArray>())
            }
        } catch (e: Exception) {
            // Only network and cancellation errors propagate; any other exception, including parse
            // failures, yields null.
            if (isNetworkError(e) || e is CancellationException) {
                throw e
            }
            null
        }
    }
}
