package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * A request for offers (BookingService.getOffer) of one provider, within the booking context that
 * the booking server gave; each provider's request brings its own parameters.
 */
@Serializable
abstract class OfferRequestDto {
    abstract var bookingContext: String
    abstract val providerId: String
    abstract val vehicleId: String?
}
