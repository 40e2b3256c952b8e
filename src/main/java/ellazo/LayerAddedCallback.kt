package ellazo

import de.talnolor.data.MapGeometry
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.LocationParams
import de.talnolor.maps.MapShape
import de.talnolor.maps.TileUrlProvider
import de.talnolor.maps.data.MapData

/** Puts the items of the screen's layers on its map, each kind the way the map component takes it. */
class LayerAddedCallback(private val screen: MapScreen) : (Set<Any>) -> kotlin.Unit {
    override fun invoke(items: Set<Any>) {
        val component = screen.mapComponent
        for (item in items) {
            when (item) {
                is TileUrlProvider -> component.addLayer(item)
                is MapData -> if (!component.hasMapData(item)) component.addMapData(item)
                is MapGeometry -> component.addMapGeometry(item)
                is MapShape -> component.addShape(item)
                is LocationParams -> component.addMarker(item)
            }
        }
    }
}
