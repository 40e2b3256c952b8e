/*
 * Serializable holder of optional usage data: two UsageClientMessage values, display state and
 * provider, plus origin and destination strings, all defaulting to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.DynamicUsageDataProperties")
data class DynamicUsageDataProperties(
    val displayState: UsageClientMessage? = null,
    val provider: UsageClientMessage? = null,
    val origin: String? = null,
    val destination: String? = null
) {

}
