package ellazo

import kotlinx.serialization.Serializable

/**
 * A usage (a booking in use) as the sales platform sends it; each provider has its own form
 * (TierDynamicUsageDto, TaxiDynamicUsageDto, NextBikeDynamicUsageDto, DefaultDynamicUsageDto).
 */
@Serializable(with = ProviderSerializerSelector::class)
abstract class DynamicUsageBase {
    abstract val content: DynamicUsageData?
    abstract val graphics: Graphics?
    abstract val maasTutorialUrl: String?
    abstract val createdAt: String?
    abstract val orderId: String?
    abstract val provider: String?
    abstract val state: UsageState?
    abstract val descriptor: Descriptor<*>?
}
