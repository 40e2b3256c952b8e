/*
 * Wraps a last-location callback, overwriting the latitude and longitude of a reported location
 * with the override service's values before passing it on.
 */
package ellazo

import de.talnolor.positioning.OverrideLocationService
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService.LastLocationCallback

class FixedLocationCallback(private val callback: LastLocationCallback,
                            private val service: OverrideLocationService) : LastLocationCallback {
    override fun set(value: GeoPositioning?) {
        value?.run {
            this.location?.apply {
                latitude = service.latitude
                longitude = service.longitude
            }
        }
        // Null values are forwarded too.
        callback.set(value)
    }

}
