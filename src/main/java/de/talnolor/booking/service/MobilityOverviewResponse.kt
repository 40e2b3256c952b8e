package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * A page of the customer's mobility overview (BookingService.getMobilityOverview); the app reads none of its fields.
 */
@Serializable
class MobilityOverviewResponse
