package de.talnolor.maps.pojo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name "LocationLayer"; every field except id has a default, so id is the
 * only key required when decoding, and minZoomlevel/maxZoomlevel stay mutable for Zoomable.
 */
@Serializable
@SerialName("LocationLayer")
data class LocationLayerSurrogate(
    val haitiKey: String? = null,
    val nameKey: String? = null,
    val name: String? = null,
    val iconKey: String? = null,
    val productMask: Int? = null,
    val poiCategory: List<String> = listOf(),
    @Serializable(with = GeoFeatureSerializer::class)
    val geoFeature: GeoFeature? = null,
    val id: String,
    val filterAttribute: String? = null,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null,
) : Zoomable {
    /**
     * Checks if the surrogate is an empty one. This means there is only an ID, but nothing else.
     *
     * @return true if the Surrogate only has an ID. Otherwise false is returned.
     */
    fun hasOnlyID(): Boolean {
        // An empty id yields false even when every other field is unset; poiCategory counts as
        // unset only when the list is empty.
        return id.isNotEmpty()
                &&
                haitiKey == null
                && nameKey == null
                && name == null
                && iconKey == null
                && productMask == null
                && filterAttribute == null
                && minZoomlevel == null
                && maxZoomlevel == null
                && geoFeature == null
                && poiCategory.isEmpty()
    }
}
