package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** Asks the booking server for a booking context (BookingService.createBookeeContext). */
@Serializable
data class BookeeContextRequestDto(val parameters: BookeeContextParametersDto)
