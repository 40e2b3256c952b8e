package ellazo

import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlin.Unit

class SpfService {

    object ClientConfigurator: (HttpClientConfig<*>) -> Unit {
        override fun invoke(config: HttpClientConfig<*>) {
            // Installs JSON content negotiation so body() calls can deserialize responses.
            config.install(ContentNegotiation) { json() }
        }
    }

    inner class LoginTokenProvider {
        /**
         * Yields null when no token is configured under this key.
         */
        suspend operator fun invoke(): String? = ProviderRegistry.provideConfig(context, "de.talnolor.auth.TOKEN", null)
    }

    class ErrorHandlingCoroutine(@JvmField val e: ResponseException) {
        suspend operator fun invoke(): Result<Nothing> {
            // The server's error body is wrapped into the failure
            val errorBody: ErrorResponse? = e.response.body()
            // Any ResponseException becomes a failed Result carrying the parsed error body, so
            // callers see the server's error rather than the raw exception.
            return Result.failure(ApiErrorException(errorBody))
        }
    }
}
