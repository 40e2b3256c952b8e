package ellazo

import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders
import kotlin.Unit

/**
 * Ktor onRequest hook that puts a Basic Authorization header on requests whose full URL starts
 * with url; credentials are inserted after "Basic " as given, with no encoding here.
 */
class AuthHeaderInjector(
    private val url: String,
    private val credentials: String,
) : suspend (OnRequestContext, HttpRequestBuilder, Any) -> Unit {

    // Adds basic authentication only to requests whose URL starts with the configured url
    override suspend fun invoke(context: OnRequestContext, requestBuilder: HttpRequestBuilder, content: Any) {
        // This is a plain string prefix test on the whole built URL, so a url without a trailing
        // slash also matches longer hosts or paths.
        if (requestBuilder.url.buildString().startsWith(url)) {
            requestBuilder.headers.append(HttpHeaders.Authorization, "Basic $credentials")
        }
    }
}
