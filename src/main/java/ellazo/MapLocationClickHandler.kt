/*
 * Handles a tapped location. If the location lies inside the map's maximum bounds, it consumes the
 * pending nearby journey request, clears the journey selection, resets the view and shows the
 * location. Otherwise it posts a message: GPS not found when there is no position, or position
 * outside.
 */
package ellazo

import de.talnolor.android.map.R
import de.talnolor.data.Location
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.utils.isPointInRect
import kotlin.Unit

class MapLocationClickHandler(private val mapViewModel: MapViewModel) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        val position = location?.geoPoint
        if (isPointInRect(position, mapViewModel.maxBounds.value)) {
            mapViewModel.nearbyJourneyRequests.value?.consume()
            postValue(mapViewModel.selectedJourneyId, null)
            mapViewModel.select(null)
            mapViewModel.resetView()
            mapViewModel.showLocation(location, true)
        } else if (position == null) {
            mapViewModel.postMessage(R.string.haf_gps_not_found)
        } else {
            mapViewModel.postMessage(R.string.haf_map_notification_position_outside)
        }
    }
}
