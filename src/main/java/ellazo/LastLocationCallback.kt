package ellazo

import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.utils.runOnUiThread

/**
 * Direction tracking of the location search (LOCATION_DIRECTION_SHOW): the last known position
 * is the list's first reference point, then the fragment's tracker follows the position.
 */
class LastLocationCallback(
    private val fragment: ViaInputFragment,
    private val service: LocationService
) : LocationService.LastLocationCallback {
    override fun set(location: GeoPositioning?) {
        val adapter = fragment.adapter
        if (location != null && adapter != null) {
            runOnUiThread(ReferencePointUpdater(adapter, location.point))
        }
        fragment.locationRequest?.let { service.requestLocation(it) }
    }
}
