/*
 * Pushes a non-null last known position into the owner fragment's adapter and redraws it; a null
 * position or a missing adapter changes nothing.
 */
package ellazo

import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService

class LastLocationListener(val owner: LocationVerifyFragment) : LocationService.LastLocationCallback {

    override fun set(position: GeoPositioning?) {
        if (position != null) {
            owner.adapter?.geoPositioning = position
            owner.adapter?.notifyDataSetChanged()
        }
    }
}
