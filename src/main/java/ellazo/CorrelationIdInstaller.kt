/*
 * Sets the config's correlation id from a stored value only when its enable preference is on.
 */
package ellazo

import kotlin.Unit

object CorrelationIdInstaller : Function1<InstallConfig, Unit> {

    override fun invoke(config: InstallConfig) {
        if (isPrefEnabled("fixed_correlation_id_enable")) {
            config.correlationId = getPref("fixed_correlation_id")
        }
    }

}
