package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * A usage of a booking on the booking server (BookingService.getUsage). Its readers, the service's
 * booking details view models, stay out as repeats of the built ones on SpfService, so it names no
 * field.
 */
@Serializable
class UsageDto
