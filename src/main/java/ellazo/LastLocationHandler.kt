/*
 * Takes the location service's last known position for a LocationRequester. A non-null position on
 * a requester that is not stopped goes to handleLastLocation in a coroutine on the app scope. In
 * every other case, a fresh location request is issued under the requester's lock, unless the
 * requester has stopped.
 */
package ellazo

import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationRequester
import de.talnolor.positioning.LocationService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class LastLocationHandler(val owner: LocationRequester, val cancelled: Ref.BooleanRef) : LocationService.LastLocationCallback {
    override fun set(geoPositioning: GeoPositioning?) {
        val requester = owner
        val lastLocationTaskCancelled = cancelled
        if (geoPositioning != null && !requester.isStopped) {
            // The launched job is stored on the requester, so it stays reachable through
            // lastLocationJob after this callback returns.
            requester.lastLocationJob = AppScope.scope.launch {
                // The same BooleanRef is passed on, so handleLastLocation sees any change made to
                // the shared cancelled flag.
                requester.handleLastLocation(geoPositioning, lastLocationTaskCancelled)
            }
        } else synchronized(requester) {
            // No usable last location: fall back to a fresh location request
            if (!requester.isStopped) {
                requester.locationService.requestLocation(requester.locationRequest)
            }
        }
    }
}
