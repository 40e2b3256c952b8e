package ellazo

import kotlinx.serialization.Serializable

/** An order item with its offer and the provider's booking information (the taxi's item). */
@Serializable
abstract class OrderItemBase : OrderItemDto() {
    abstract val offer: Offer<*, *>?
    abstract val bookingInformation: BookingInformationDto<*>?
}
