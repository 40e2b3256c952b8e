package ellazo

import de.talnolor.data.MapLayer
import de.talnolor.maps.pojo.BaseHaitiLayer
import de.talnolor.maps.pojo.toBoundingBox

/**
 * Maps the server's map layers (map_config.json) onto the configured map layers.
 */
object MapLayerMapper {

    /**
     * The server layer's source, zoom range, area, notice and opacity replace the configured
     * overlay's; like a tile mode, the overlay keeps no retina url of its own then.
     */
    fun applyLayerSettings(layer: BaseHaitiLayer, serverLayer: MapLayer) {
        layer.url = serverLayer.url
        layer.retinaUrl = null
        layer.hosts = serverLayer.hosts
        layer.notice = serverLayer.notice
        layer.alpha = serverLayer.alpha
        layer.minZoomlevel = serverLayer.minZoomlevel
        layer.maxZoomlevel = serverLayer.maxZoomlevel
        layer.boundingBox = serverLayer.boundingBox?.toBoundingBox()
        layer.boundingBoxMax = serverLayer.boundingBoxMax?.toBoundingBox()
    }
}
