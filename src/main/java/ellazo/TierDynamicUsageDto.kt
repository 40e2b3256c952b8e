package ellazo

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * TIER-specific implementation of DynamicUsageBase
 */
@Serializable
@SerialName("de.talnolor.spf.service.TierDynamicUsageDto")
data class TierDynamicUsageDto(
    override val content: DynamicUsageData? = null,
    override val graphics: Graphics? = null,
    override val maasTutorialUrl: String? = null,
    override val createdAt: String? = null,
    val modifiedAt: String? = null,
    override val orderId: String? = null,
    val bookingId: String? = null,
    val customerUid: String? = null,
    // Must be present in serialized input even though it has a default
    @Required
    override val provider: String = "tier",
    val operations: List<UsageOperationDto>? = null,
    val stateTimestamp: String? = null,
    override val state: UsageState? = null,
    override val descriptor: Descriptor<TierBookingStateProperties>? = null
) : DynamicUsageBase()
