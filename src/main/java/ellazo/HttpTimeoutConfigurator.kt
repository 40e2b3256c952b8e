/*
 * Ktor timeout callback that copies the communicator's timeoutMillis into both the request timeout
 * and the connect timeout, so the two limits stay equal.
 */
package ellazo

import io.ktor.client.plugins.HttpTimeout
import kotlin.Unit

class HttpTimeoutConfigurator(val settings: HciCommunicator) : Function1<HttpTimeout.HttpTimeoutCapabilityConfiguration, Unit> {
    override fun invoke(configuration: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        val timeoutMillis = settings.timeoutMillis
        val timeoutMillis1 = settings.timeoutMillis
        configuration.requestTimeoutMillis = timeoutMillis
        configuration.connectTimeoutMillis = timeoutMillis1
    }
}
