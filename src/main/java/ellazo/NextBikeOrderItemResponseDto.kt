package ellazo

import kotlinx.serialization.Serializable

@Serializable
data class NextBikeOrderItemResponseDto(val offer: Offer<OfferRequestProperties, NextbikeOfferProperties>? = null, val bookingInformation: BookingInformation<NextBikeBookingProperties>? = null) : SerializableSource() {
    /**
     * Both accessors return the stored fields directly, so either is null when its key was absent.
     */
    override fun getTransform(): Offer<OfferRequestProperties, NextbikeOfferProperties>? {
        return this.offer
    }

    override fun getItems(): BookingInformation<NextBikeBookingProperties>? {
        return this.bookingInformation
    }
}
