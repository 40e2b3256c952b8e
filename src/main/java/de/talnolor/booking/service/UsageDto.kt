package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** A usage of a booking on the booking server (BookingService.getUsage); the app reads none of its fields. */
@Serializable
class UsageDto
