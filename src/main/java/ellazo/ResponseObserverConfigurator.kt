package ellazo

import io.ktor.client.plugins.observer.ResponseObserver
import kotlin.Unit

/**
 * Configures a Ktor response observer to hand each response to an HttpLoggerCoroutine created with
 * null.
 */
object ResponseObserverConfigurator : (ResponseObserver.Config) -> Unit {
    override fun invoke(config: ResponseObserver.Config) {
        config.onResponse(HttpLoggerCoroutine(null))
    }
}
