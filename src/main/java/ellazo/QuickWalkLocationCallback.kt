/*
 * Receives the last known device position for a mobility-map location flyout. It updates the
 * flyout's view model and header with that position, then decides whether the quick-walk footer
 * button applies.
 */
package ellazo

import android.view.View
import de.talnolor.android.map.R
import de.talnolor.data.Location
import de.talnolor.maps.flyout.MobilityMapLocationFlyout
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.utils.distance

public class QuickWalkLocationCallback(
    private val flyout: MobilityMapLocationFlyout,
    private val location: Location
) : LocationService.LastLocationCallback {
    override fun set(positioning: GeoPositioning?) {
        flyout.locationViewModel?.setGeoPoint(positioning?.point)
        flyout.locationHeader?.updateLocationDisplay()
        if (flyout.mapConfiguration.isQuickWalkButtonEnabled() && location.isMapSelectable) {
            // Applies only when a position exists, the location was not itself the current
            // position, the accuracy is in meters and at most 50, and distance() to the location's
            // geo point is at most 1,000. For example, accuracy 30 with distance 800 passes, but
            // distance 1,200 fails.
            val applicable = (
                positioning != null && !location.wasCurrentPosition &&
                    positioning.accuracyType == GeoPositioning.AccuracyType.METERS &&
                    positioning.accuracy <= 50 &&
                    location.geoPoint?.let { distance(positioning.point, it) <= 1_000 } ?: false
                )
            // The footer is shown only when setFooterButton returns true; this code never hides
            // it.
            if (flyout.setFooterButton(R.id.button_map_flyout_mobilitymap_quickwalk, null, applicable, false)) {
                if (flyout.footerLayout.visibility != View.VISIBLE) {
                    flyout.footerLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
