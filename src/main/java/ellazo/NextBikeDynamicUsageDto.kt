/*
 * Serializable NextBike usage record built on the dynamic usage base; every field defaults to null
 * except provider.
 */
package ellazo

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.NextBikeDynamicUsageDto")
data class NextBikeDynamicUsageDto(override val content: DynamicUsageData? = null, override val graphics: Graphics? = null, override val maasTutorialUrl: String? = null, override val createdAt: String? = null, val modifiedAt: String? = null, override val orderId: String? = null, val bookingId: String? = null, val customerUid: String? = null, @Required override val provider: String? = "nextbike", val operations: List<UsageOperationDto>? = null, val stateTimestamp: String? = null, override val state: UsageState? = null, override val descriptor: Descriptor<NextbikeBookingStateProperties>? = null): DynamicUsageBase()
