/*
 * Receives the last known position, passes its point to the view model and refreshes the location
 * display; a null position changes nothing.
 */
package ellazo

import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.ui.view.LocationView

class ViewModelLocationCallback(private val viewModel: LocationViewModel, private val locationView: LocationView) : LocationService.LastLocationCallback {
    override fun set(positioning: GeoPositioning?) {
        if(positioning != null) {
            viewModel.setGeoPoint(positioning.point)
            locationView.updateLocationDisplay()
        }
    }
}
