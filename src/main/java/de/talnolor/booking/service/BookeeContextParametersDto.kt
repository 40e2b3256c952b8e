/*
 * Parameters of a booking context request: the provider and an optional start position.
 */
package de.talnolor.booking.service

import kotlinx.serialization.Serializable

@Serializable
data class BookeeContextParametersDto(
    val providerId: String,
    val startPosition: GeoLocationDto? = null,
)
