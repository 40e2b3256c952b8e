/*
 * Removes the given tile layer from the screen's map component, as a Mapper whose result is Unit.
 */
package ellazo

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.TileUrlProvider
import kotlin.Unit

class MapLayerRemover(@JvmField val screen: MapScreen) : Mapper<TileUrlProvider, Unit> {

    override fun apply(layerToRemove: TileUrlProvider) {
        screen.mapComponent.removeLayer(layerToRemove)
    }
}
