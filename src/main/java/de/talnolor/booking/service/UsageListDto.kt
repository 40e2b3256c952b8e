package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * The usages of some bookings (BookingService.getUsagesOfBookings). Nothing calls that request, so
 * it names no field.
 */
@Serializable
class UsageListDto
