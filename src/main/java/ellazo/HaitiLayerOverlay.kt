/*
 * Wraps one HaitiLayer made from provider and link, adding it to or removing it from the map view
 * model's extra layers, then refreshing the layers.
 */
package ellazo

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.pojo.HaitiLayer

class HaitiLayerOverlay(provider: String, overlayLink: String) : MapOverlay {
    private val haitiLayer: HaitiLayer = HaitiLayer(provider, overlayLink)

    override fun remove(mapViewModel: MapViewModel) {
        mapViewModel.extraHaitiLayers.remove(haitiLayer)
        mapViewModel.updateLayers()
    }

    override fun add(mapViewModel: MapViewModel) {
        mapViewModel.extraHaitiLayers.add(haitiLayer)
        mapViewModel.updateLayers()
    }
}
