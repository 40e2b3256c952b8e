package ellazo

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.TileUrlProvider

/**
 * The network layer's sub-layers were set while it may be off: a disabled layer is taken off the
 * map, an enabled one is drawn again with the new sub-layers.
 */
class NetworkLayerHiddenCallback(private val screen: MapScreen) : (TileUrlProvider) -> kotlin.Unit {
    override fun invoke(provider: TileUrlProvider) {
        if (provider !is HaitiTileUrlProvider) return
        if (provider.enabled) {
            screen.mapComponent.updateLayer(provider)
        } else {
            screen.mapComponent.removeLayer(provider)
        }
    }
}
