/*
 * Holds an id-keyed group of location layers with optional URL and provider, encoded through
 * LocationGroupSerializer.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

@Serializable(with = LocationGroupSerializer::class)
data class LocationGroup constructor(
        val url: String? = null,
        var locationLayer: List<LocationLayer> = emptyList(),
        val id: String,
        val useGeoFeatureRequest: Boolean = false,
        val alternativeProvider: String? = null
)
