/*
 * Matches each removed item to the map component's removal call for its kind, mirroring
 * LayerAddedCallback. It fits LayerManager.attach as the onItemsRemoved callback.
 */
package ellazo

import de.talnolor.data.MapGeometry
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.LocationParams
import de.talnolor.maps.MapShape
import de.talnolor.maps.TileUrlProvider
import de.talnolor.maps.data.MapData

/** Takes the items that the screen's layers no longer hold off its map. */
class LayerRemovedCallback(private val screen: MapScreen) : (Set<Any>) -> kotlin.Unit {
    override fun invoke(items: Set<Any>) {
        val component = screen.mapComponent
        for (item in items) {
            // Markers are taken off by their location alone, while the other kinds are taken off
            // as the item itself. An item of any other kind is ignored.
            when (item) {
                is TileUrlProvider -> component.removeLayer(item)
                is MapData -> component.removeMapData(item)
                is MapGeometry -> component.removeMapGeometry(item)
                is MapShape -> component.removeShape(item)
                is LocationParams -> component.removeMarker(item.location)
            }
        }
    }
}
