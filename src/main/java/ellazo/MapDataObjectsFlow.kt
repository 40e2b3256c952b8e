package ellazo

import de.talnolor.maps.data.MapData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** The map data of everything on the map (MapViewModel.getMapDataLiveData), from the view model's objects. */
class MapDataObjectsFlow(private val source: Flow<Set<MapDataHolder>>) : Flow<List<MapData>> {
    override suspend fun collect(collector: FlowCollector<List<MapData>>) {
        source.map { objects -> objects.map { it.mapData } }.collect(collector)
    }
}
