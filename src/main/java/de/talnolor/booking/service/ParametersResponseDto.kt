package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * A provider's offer parameters (BookingService.getOfferParameters); getOfferParmsAsString writes
 * them out again for the log, and nothing reads a field, so it names none.
 */
@Serializable
class ParametersResponseDto
