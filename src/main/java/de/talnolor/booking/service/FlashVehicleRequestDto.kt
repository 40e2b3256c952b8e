/*
 * Serializable request body carrying a vehicle id and a code.
 */
package de.talnolor.booking.service

import kotlinx.serialization.Serializable

@Serializable
data class FlashVehicleRequestDto(val vehicleId: String, val code: String)
