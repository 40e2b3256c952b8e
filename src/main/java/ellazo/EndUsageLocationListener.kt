/*
 * Sends a selected location's coordinates to the usage screen's view model, tagged END_USAGE, and
 * ignores selections without a geo point.
 */
package ellazo

import de.talnolor.data.Location

class EndUsageLocationListener(private val screen: UsageScreen) : LocationSelectionListener {

    override fun onLocationSelected(i: Int, location: Location?) {
        val point = location?.geoPoint ?: return
        screen.viewModel.updateLocation(GeoLocation(point.latitude, point.longitude), "END_USAGE")
    }
}
