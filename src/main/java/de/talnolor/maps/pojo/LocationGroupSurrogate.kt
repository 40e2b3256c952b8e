/*
 * Mirrors LocationGroup field for field under the serial name LocationGroup, so both share one
 * encoded shape.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("LocationGroup")
internal data class LocationGroupSurrogate constructor(
        val url: String? = null,
        var locationLayer: List<LocationLayer> = emptyList(),
        val id: String,
        val useGeoFeatureRequest: Boolean = false,
        val alternativeProvider: String? = null
) {
    /**
     * True only when a non-empty id is the sole field differing from its default.
     */
    fun hasOnlyID() =
        id.isNotEmpty() && useGeoFeatureRequest == false && alternativeProvider == null && locationLayer.isEmpty() && url == null
}
