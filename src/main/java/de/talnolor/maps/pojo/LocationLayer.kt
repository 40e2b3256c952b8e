/*
 * Describes one map location layer: identifying keys, display name and icon, product mask, POI
 * categories, geometry and zoom range.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * The custom serializer lets an id-only entry resolve to a shared layer instance.
 */
@Serializable(with = LocationLayerSerializer::class)
data class LocationLayer(
    val haitiKey: String? = null,
    val nameKey: String? = null,
    val name: String? = null,
    val iconKey: String? = null,
    val productMask: Int? = null,
    val poiCategory: List<String> = emptyList(),
    val geoFeature: GeoFeature? = null,
    val id: String,
    val filterAttribute: String? = null,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null,
) : Zoomable
