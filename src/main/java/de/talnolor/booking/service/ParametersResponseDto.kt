package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * A provider's offer parameters (BookingService.getOfferParameters); they are only written out again for the log
 * (getOfferParmsAsString).
 */
@Serializable
class ParametersResponseDto
