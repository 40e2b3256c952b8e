/*
 * Serializable taxi usage record under a fixed serial name. It overrides the DynamicUsageBase
 * properties, such as content, state and descriptor, and adds booking, customer, modification and
 * operation fields. Every field is nullable, and all default to null except provider.
 */
package ellazo

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data class, its equality, hashCode and copy cover every constructor field, including the
 * taxi-only ones.
 */
@Serializable
@SerialName("de.talnolor.spf.service.TaxiDynamicUsageDto")
data class TaxiDynamicUsageDto(
    override val content: DynamicUsageData? = null,
    override val graphics: Graphics? = null,
    override val maasTutorialUrl: String? = null,
    override val createdAt: String? = null,
    val modifiedAt: String? = null,
    override val orderId: String? = null,
    val bookingId: String? = null,
    val customerUid: String? = null,
    // Always written and must be present when reading, despite the default
    @Required
    override val provider: String? = "taxi_deutschland",
    val operations: List<UsageOperationDto>? = null,
    val stateTimestamp: String? = null,
    override val state: UsageState? = null,
    override val descriptor: Descriptor<GefosStateProperties>? = null,
) : DynamicUsageBase()
