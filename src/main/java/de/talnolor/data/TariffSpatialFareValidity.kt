/*
 * Serializable holder of a mutable Int list and optional origin and destination stations, all
 * defaulted.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TariffSpatialFareValidity(
    val vList: MutableList<Int> = mutableListOf(),
    val destinationStation: Int? = null,
    val originStation: Int? = null,
)
