package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** Asks for the usages of the given bookings (BookingService.getUsagesOfBookings). */
@Serializable
data class BookingIdsRequestDto(val includeFinished: Boolean, val bookingIds: List<String>)
