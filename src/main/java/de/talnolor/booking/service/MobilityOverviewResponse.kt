package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * A page of the customer's mobility overview (BookingService.getMobilityOverview); nothing reads
 * its content (MobilityOverviewViewModel keeps no service), so it names no field.
 */
@Serializable
class MobilityOverviewResponse
