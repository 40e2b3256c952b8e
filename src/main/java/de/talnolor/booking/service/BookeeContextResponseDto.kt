package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** The booking context that the booking server created; offers are asked for within it. */
@Serializable
data class BookeeContextResponseDto(val bookingContext: String? = null)
