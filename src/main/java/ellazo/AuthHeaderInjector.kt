package ellazo

import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Unit

/**
 * Ktor onRequest hook that puts a Basic Authorization header on requests whose full URL starts
 * with url; credentials are inserted after "Basic " as given, with no encoding here.
 */
class AuthHeaderInjector(
    private val url: String,
    private val credentials: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(4, completion),
    Function4<OnRequestContext, HttpRequestBuilder, Any?, Continuation<Any?>?, Any?> {
    private lateinit var requestBuilder: HttpRequestBuilder

    override fun invoke(
        context: OnRequestContext,
        builder: HttpRequestBuilder,
        ignored: Any?,
        continuation: Continuation<Any?>?
    ): Any? {
        // Each call runs on a fresh instance holding this request's builder, so concurrent
        // requests never share the requestBuilder field.
        return AuthHeaderInjector(url, credentials, continuation).apply {
            requestBuilder = builder
        }.invokeSuspend(Result.success(Unit))
    }

    // Adds basic authentication only to requests whose URL starts with the configured url
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure passed in before touching the request.
        result.getOrThrow()
        // This is a plain string prefix test on the whole built URL, so a url without a trailing
        // slash also matches longer hosts or paths.
        if (requestBuilder.url.buildString().startsWith(url)) {
            requestBuilder.headers.append(HttpHeaders.Authorization, "Basic $credentials")
        }
        return Unit
    }
}
