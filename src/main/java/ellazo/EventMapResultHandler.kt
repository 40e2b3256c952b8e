package ellazo

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData
import kotlin.Unit

/**
 * Once the event is on the map, zooms the map onto the event's place.
 */
class EventMapResultHandler(private val mapViewModel: MapViewModel, private val event: Event2?) : (MapData?) -> Unit {
    override fun invoke(mapData: MapData?) {
        val location = event?.location ?: return
        if (mapData != null) {
            mapViewModel.zoom(location)
        }
    }
}
