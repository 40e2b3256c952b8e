/*
 * Serializable order item holding an optional offer and optional booking information; the
 * file-wide UseSerializers applies OfferRequestPropertiesSerializer to OfferRequestProperties, and
 * the overrides below return the two fields as stored.
 */
@file:UseSerializers(OfferRequestPropertiesSerializer::class)

package ellazo

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
data class NextBikeOrderItemResponseDto(val offer: Offer<OfferRequestProperties, NextbikeOfferProperties>? = null, val bookingInformation: BookingInformationDto<NextBikeBookingProperties>? = null) : OrderItemDto() {
    override fun getTransform(): Offer<OfferRequestProperties, NextbikeOfferProperties>? {
        return this.offer
    }

    override fun getItems(): BookingInformationDto<NextBikeBookingProperties>? {
        return this.bookingInformation
    }
}
