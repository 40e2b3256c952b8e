/*
 * Puts a last known position's point, or null, into the header view model, then has the flyout's
 * header location view, if any, redraw.
 */
package ellazo

import de.talnolor.maps.flyout.SimpleLocationFlyout
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService

class FlyoutLastLocationHandler(
    private val headerViewModel: LocationViewModel,
    private val owner: SimpleLocationFlyout
) :
    LocationService.LastLocationCallback {

    override fun set(lastLocation: GeoPositioning?) {
        headerViewModel.setGeoPoint(lastLocation?.point)
        owner.headerLocationView?.updateLocationDisplay()
    }

}
