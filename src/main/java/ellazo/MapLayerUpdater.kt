/*
 * Passes each tile URL provider it receives to the map screen's map component, which updates that
 * layer.
 */
package ellazo

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.TileUrlProvider
import kotlin.Unit

internal class MapLayerUpdater(
    private val mapScreen: MapScreen,
) : Transform<TileUrlProvider, Unit>,
    MyAddressesScreen.Listener.LayerCallback {
    override fun apply(layerToUpdate: TileUrlProvider) {
        mapScreen.getMapComponent().updateLayer(layerToUpdate)
    }
}
