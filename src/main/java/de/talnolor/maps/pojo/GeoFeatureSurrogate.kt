/*
 * Holds a geo feature's serialized form under the name GeoFeature: a required id plus optional
 * query, provider, location filter and type.
 */
package de.talnolor.maps.pojo

import ellazo.GeoFeatureType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * hasOnlyID is true for id "a" with only a location filter set, but false for an empty id.
 */
@Serializable
@SerialName("GeoFeature")
internal data class GeoFeatureSurrogate(
  val id: String,
  val query: String? = null,
  val provider: String? = null,
  val locationFilter: String? = null,
  val type: GeoFeatureType? = null
) {
  // locationFilter is deliberately not considered here
  fun hasOnlyID() =
    id.isNotEmpty() && query.isNullOrEmpty() && provider.isNullOrEmpty() && type == null
}
