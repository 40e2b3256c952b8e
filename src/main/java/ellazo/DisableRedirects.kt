package ellazo

import io.ktor.client.plugins.HttpRedirect
import kotlin.Unit

/**
 * Configuration block used when installing the [HttpRedirect] plugin; clears the config's flag.
 */
object DisableRedirects : Function1<HttpRedirect.Config, Unit> {

    /**
     * Passed as the plugin configuration block when HttpRedirect is installed.
     */
    override fun invoke(config: HttpRedirect.Config) {
        config.checkHttpMethod = false
    }

}
