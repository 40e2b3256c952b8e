package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A Tier order item: its details carry the tariff (base fee, fee a minute, currency). */
@Serializable
@SerialName("de.talnolor.spf.service.TierOrderItem")
class TierOrderItem(val details: Details? = null) : OrderItemDto() {

    @Serializable
    class Details(val tariff: Tariff? = null)

    @Serializable
    class Tariff(val baseFee: Double? = null, val perMinuteFee: Double? = null, val currency: String? = null)
}
