package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * Shared parts of the map configurations (raw haf_map_common*.json): modes, layers, location
 * groups, geo features and bounding boxes that a map configuration may name by id alone.
 */
@Serializable
data class MapCommons(
    val modes: List<MapMode> = emptyList(),
    val haitiLayers: List<BaseHaitiLayer> = emptyList(),
    val locationGroups: List<LocationGroup> = emptyList(),
    val locationLayers: List<LocationLayer> = emptyList(),
    val geoFeatures: List<GeoFeature> = emptyList(),
    val boundingBoxes: List<BoundingBox> = emptyList()
)
