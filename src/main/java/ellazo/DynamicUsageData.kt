/*
 * Serializable holder of optional usage data and usage messages, both null unless set.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.DynamicUsageDataDto")
data class DynamicUsageData(
    val data: DynamicUsageDataProperties? = null,
    val usageDetails: List<UsageClientMessage>? = null
) {
    /**
     * Prints the DTO class name rather than DynamicUsageData.
     */
    override fun toString(): String = "DynamicUsageDataDto(data=$data, usageDetails=$usageDetails)"
}
