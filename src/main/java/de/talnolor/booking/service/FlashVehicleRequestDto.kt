package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** Lets a vehicle flash its lights (BookingService.flashVehicle). */
@Serializable
data class FlashVehicleRequestDto(val vehicleId: String, val code: String)
