package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** The booking server's answer to a refused request (BookingService.ServiceErrorException). */
@Serializable
data class ErrorDto(val errors: List<Error> = emptyList())
