package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** Booking context that the booking server created; offers are asked for within it. */
@Serializable
data class BookeeContextResponseDto(val bookingContext: String? = null)
