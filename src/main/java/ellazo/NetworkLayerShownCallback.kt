package ellazo

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.TileUrlProvider

/**
 * The network layer's sub-layer selection changed (HaitiTileUrlProvider.setLayers): while the layer
 * is on the map its tiles are requested again with the new selection.
 */
class NetworkLayerShownCallback(private val screen: MapScreen) : (TileUrlProvider) -> kotlin.Unit {
    override fun invoke(provider: TileUrlProvider) {
        if (provider is HaitiTileUrlProvider && provider.enabled) {
            screen.mapComponent.updateLayer(provider)
        }
    }
}
