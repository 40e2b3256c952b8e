/*
 * Forwards each given location to the listener's onLocationSelected together with the constant
 * 10000.
 */
package ellazo

import de.talnolor.data.Location
import kotlin.Unit

class LocationCallback(private val callback: LocationListener) : (Location, Boolean) -> Unit {
    override fun invoke(l: Location, success: Boolean) {
        callback.onLocationSelected(10000, l)
    }
}
