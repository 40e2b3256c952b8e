/*
 * Turns HttpClientSettings into ktor client setup: success checking always follows the settings,
 * and the timeout plugin is installed only for a positive timeout.
 */
package ellazo

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import kotlin.Unit

/**
 * Configuration block of an HttpClient (HttpClient(Android, HttpClientConfigurator(settings))):
 * applies [settings] to the client.
 */
class HttpClientConfigurator(val settings: HttpClientSettings) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.expectSuccess = settings.expectSuccess
        // One value bounds both the whole request and connecting; 5000 limits each to five
        // seconds.
        if (settings.timeoutMillis > 0) {
            config.install(HttpTimeout) {
                requestTimeoutMillis = settings.timeoutMillis
                connectTimeoutMillis = settings.timeoutMillis
            }
        }
    }
}
