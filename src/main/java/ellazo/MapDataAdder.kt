/*
 * Passes each entry of the received set to the map screen's component with one addMapData call per
 * entry; an empty set does nothing.
 */
package ellazo

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.data.MapData
import kotlin.Unit

class MapDataAdder(private val mapScreen: MapScreen) : Function1<Set<MapData>, Unit> {
    override fun invoke(addedMapDataSet: Set<MapData>) {
        for (mapData in addedMapDataSet) {
            mapScreen.mapComponent.addMapData(mapData)
        }
    }
}
