package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** The provider and the start position that a booking context is asked for. */
@Serializable
data class BookeeContextParametersDto(
    val providerId: String,
    val startPosition: GeoLocationDto? = null,
)
