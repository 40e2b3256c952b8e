package ellazo

import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder
import kotlin.Unit

/**
 * Ktor onRequest hook of ClientPlugins.forceRevalidateCachePlugin: only the request builder is used.
 */
class ForceRevalidateCacheInterceptor : suspend (OnRequestContext, HttpRequestBuilder, Any) -> Unit {

    override suspend fun invoke(context: OnRequestContext, requestBuilder: HttpRequestBuilder, content: Any) {
        // In a request, max-age=0 refuses any stored response older than zero seconds, which
        // forces the cache to revalidate.
        requestBuilder.headers.append("Cache-Control", "max-age=0")
    }
}
