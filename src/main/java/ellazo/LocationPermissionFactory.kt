/*
 * Function object that creates a location permission checker from the owning view model's context
 * on each call.
 */
package ellazo

import de.talnolor.app.permission.LocationPermissionChecker
import kotlin.Function0

class LocationPermissionFactory(
        private val permissionOwner: ConnectionRequestViewModel
) : Function0<LocationPermissionChecker> {

    override fun invoke() = LocationPermissionChecker(this@LocationPermissionFactory.permissionOwner.context)
}
