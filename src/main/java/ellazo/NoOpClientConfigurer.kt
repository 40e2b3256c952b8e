package ellazo

import io.ktor.client.HttpClientConfig
import kotlin.Unit

/**
 * Leaves the client configuration unchanged.
 */
object NoOpClientConfigurer : (HttpClientConfig<*>) -> Unit {
    /**
     * Used where a configurer is required but no client setting should change.
     */
    override fun invoke(invoke: HttpClientConfig<*>) {

    }
}
