package ellazo

import de.talnolor.map.viewmodel.MapViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Takes an object with the given styling off the map (MapViewModel.removeFromMap); true if it was on it. */
class RemoveFromMapAction(
    private val origin: Any?,
    private val styling: MapDataStyling,
    private val model: MapViewModel
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val key = MapDataKey(origin, styling)
        var removed = false
        model._mapDataObjects.update { objects ->
            val remaining = objects.filterTo(LinkedHashSet()) { it.key != key }
            removed = remaining.size != objects.size
            remaining
        }
        return removed
    }
}
