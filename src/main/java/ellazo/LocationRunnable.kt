/*
 * Wraps one location and a listener so the callback can run as a Runnable.
 */
package ellazo

import de.talnolor.data.Location

internal class LocationRunnable(
    private val cb: LocationFoundListener,
    private val mLocation: Location
) : Runnable {
    override fun run() {
        cb.onLocationFound(mLocation)
    }
}
