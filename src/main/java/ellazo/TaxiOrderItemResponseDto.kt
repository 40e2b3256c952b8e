/*
 * Serializable taxi order item with an optional offer and optional booking information, both
 * overriding the base and defaulting to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.TaxiOrderItemResponseDto")
data class TaxiOrderItemResponseDto(
        override val offer: Offer<GefosOfferRequestProperties, OfferExtras>? = null,
        override val bookingInformation: BookingInformationDto<GefosBookingProperties>? = null
) : OrderItemBase()
