/*
 * A geographic feature with a required id and optional query, provider, filter and type, encoded
 * through GeoFeatureSerializer.
 */
package de.talnolor.maps.pojo

import ellazo.GeoFeatureType
import kotlinx.serialization.Serializable

@Serializable(with = GeoFeatureSerializer::class)
data class GeoFeature(
    val id: String,
    val query: String?,
    val provider: String? = null,
    val locationFilter: String? = null,
    val type: GeoFeatureType? = null
)
