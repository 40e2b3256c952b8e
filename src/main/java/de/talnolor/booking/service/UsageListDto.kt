package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** Usages of some bookings (BookingService.getUsagesOfBookings). */
@Serializable
class UsageListDto
