/*
 * Serializable usage record whose thirteen fields are all nullable with null defaults, so absent
 * keys decode to null; most override DynamicUsageBase members, while modifiedAt, bookingId,
 * customerUid, operations and stateTimestamp are extras.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
data class DefaultDynamicUsageDto(override val content: DynamicUsageData? = null, override val graphics: Graphics? = null, override val maasTutorialUrl: String? = null, override val createdAt: String? = null, val modifiedAt: String? = null, override val orderId: String? = null, val bookingId: String? = null, val customerUid: String? = null, override val provider: String? = null, val operations: List<UsageOperationDto>? = null, val stateTimestamp: String? = null, override val state: UsageState? = null, override val descriptor: Descriptor<DefaultBookingStateResponseProperties>? = null) : DynamicUsageBase()
