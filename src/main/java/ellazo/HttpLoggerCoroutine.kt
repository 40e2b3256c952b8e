/*
 * Logs a finished ktor call. In debug builds it writes the method, the URL and any text request
 * body to logcat. When RequestLogger is enabled, it records the request and the response under one
 * shared id.
 */
package ellazo

import android.util.Log
import de.talnolor.utils.isDebug
import de.talnolor.utils.logger.RequestLogger
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.content.TextContent

class HttpLoggerCoroutine {
    suspend operator fun invoke(response: HttpResponse) {
        val url = response.call.request.url.toString()
        // Only TextContent bodies yield text; any other body is logged as null or an empty string.
        val requestBody = (response.call.request.content as? TextContent)?.text

        if (isDebug) {
            Log.e("HttpClient", "${response.call.request.method.value} $url ${requestBody ?: ""}")
        }

        if (RequestLogger.getInstance().isEnabled()) {
            val timestamp = System.currentTimeMillis()
            // Time plus thread id lets logResponse be paired with the logRequest before it.
            val requestId = "${timestamp}_${Thread.currentThread().id}"

            // Each header name maps to its full list of values.
            val requestHeaders = response.call.request.headers.entries().associateBy({ it.key }, { it.value })
            RequestLogger.getInstance().logRequest(timestamp, requestId, url, requestBody, response.call.request.method.value, requestHeaders)

            val responseBody = response.call.body<ByteArray>()

            val responseHeaders = response.headers.entries().associateBy({ it.key }, { it.value })
            RequestLogger.getInstance().logResponse(requestId, responseBody, responseHeaders)
        }
    }
}
