package ellazo

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Puts an object on the map (MapViewModel.addToMapAsync): builds its map data once and adds it; an object
 * already on the map with the same styling is not added again. Yields the map data, null when none could
 * be made from the object.
 */
class AddToMapAction(
    private val origin: Any,
    private val styling: MapDataStyling,
    private val model: MapViewModel
) : suspend (CoroutineScope) -> MapData? {

    override suspend fun invoke(scope: CoroutineScope): MapData? {
        val key = MapDataKey(origin, styling)
        model._mapDataObjects.value.firstOrNull { it.key == key }?.let { return it.mapData }
        val mapData = model.createMapData(key) ?: return null
        model._mapDataObjects.update { objects ->
            if (objects.any { it.key == key }) objects else objects + MapDataHolder(key, mapData)
        }
        return mapData
    }
}
