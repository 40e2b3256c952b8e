package ellazo

import de.talnolor.maps.flyout.SimpleLocationFlyout
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService

/**
 * The simple location flyout's last known position: it goes into the header's view model (the distance to
 * the location), and the flyout's header shows it; a missing position changes nothing.
 */
class LastPositionCallback(private val viewModel: LocationViewModel, private val flyout: SimpleLocationFlyout) : LocationService.LastLocationCallback {
    override fun set(positioning: GeoPositioning?) {
        if (positioning != null) {
            viewModel.setGeoPoint(positioning.point)
            flyout.headerLocationView?.updateLocationDisplay()
        }
    }
}
