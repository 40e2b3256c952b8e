package ellazo

import de.talnolor.maps.data.MapData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that maps each emitted Set of MapDataHolder to a list of their MapData
 * and passes it to the provided FlowCollector.
 */
class MapDataFlow(val upstream: Flow<Set<MapDataHolder>>) : Flow<List<MapData>> {
    override suspend fun collect(collector: FlowCollector<List<MapData>>) {
        // Each upstream set is turned into a list on every emission. Set iteration order decides
        // list order, and an empty set emits an empty list.
        return upstream.collect(MapDataCollector(collector))
    }

    class MapDataCollector(val downstream: FlowCollector<List<MapData>>) : FlowCollector<Set<MapDataHolder>> {
        override suspend fun emit(value: Set<MapDataHolder>) {
            downstream.emit(value.map { it.mapData })
        }
    }
}
