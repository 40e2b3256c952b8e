/*
 * Stamps each outgoing Ktor request with an X-Correlation-ID header, using the configured id or,
 * when that is null, a fresh random UUID for every call.
 */
package ellazo

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import java.util.UUID

internal class CorrelationIdInterceptor(private val config: CorrelationIdConfig) {
    fun intercept(request: HttpRequestBuilder) {
        val correlationId = config.correlationId ?: UUID.randomUUID().toString()
        request.header("X-Correlation-ID", correlationId)
    }
}
