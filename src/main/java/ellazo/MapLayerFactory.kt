/*
 * Turns a map layer reference into a MapLayer, using CommonData's lookup tables to resolve the
 * layer definition and its icon by id. process is a pass-through that returns its input unchanged.
 */
package ellazo

import de.talnolor.data.GeoRect
import de.talnolor.data.MapLayer

object MapLayerFactory : MapLayerProcessor {

    fun buildMapLayer(
        layerRef: MapLayerExt,
        common: CommonData,
    ): MapLayer? {
        // An unknown layer id yields null rather than a partial layer.
        val layer = common.mapLayers.findById(layerRef.mapLayX) ?: return null
        val name: String? = layer.name
        // The {s} placeholder is renamed, e.g. "a/{s}/b" becomes "a/{host}/b".
        val url: String? = layer.url?.replace("{s}", "{host}")

        // Tags are joined with commas, e.g. [a, b] gives "a,b"; an empty list gives null instead
        // of an empty string.
        val tags: String? = layer.tags.joinToString(separator = ",").ifEmpty { null }

        val group: String? = layer.group

        val iconUrl: String? = common.icons.findById(layer.iconId)?.resource

        val description: String? = layer.description
        // Visibility and selectability come from the reference, not from the layer definition.
        val showDefault: Boolean = layerRef.show
        val selectable: Boolean = layerRef.selectable
        // Negative zoom and z-index values mean "not set"
        val minZoom: Int? = layer.minZoom.takeIf { it >= 0 }
        val maxZoom: Int? = layer.maxZoom.takeIf { it >= 0 }
        val zIndex: Int? = layer.zIndex.takeIf { it >= 0 }
        // Both bounding boxes are optional, and each corner is converted to a GeoPoint.
        val coordinates: GeoRect? = layer.boundingBox?.let {
            GeoRect(it.lowerLeft.toGeoPoint(), it.upperRight.toGeoPoint())
        }
        val fallbackCoordinates: GeoRect? = layer.fallbackBoundingBox?.let {
            GeoRect(it.lowerLeft.toGeoPoint(), it.upperRight.toGeoPoint())
        }

        return MapLayer(
            name,
            url,
            tags,
            group,
            iconUrl,
            description,
            showDefault,
            selectable,
            minZoom,
            maxZoom,
            zIndex,
            coordinates,
            fallbackCoordinates,
        )
    }

    override fun process(
        input: MapLayerInput,
        options: MapLayerOptions,
    ): MapLayerInput {
        return input
    }
}
