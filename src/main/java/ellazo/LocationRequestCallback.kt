package ellazo

import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel

/**
 * Runs when the flyout opened for a location request is first shown: the request is then done, so
 * a replay of the view model's request (a new view of the screen) loads nothing near it again.
 */
class LocationRequestCallback(
    private val screen: MapScreen,
    private val request: MapViewModel.LocationRequest
) : () -> kotlin.Unit {
    override fun invoke() {
        request.isPending = false
    }
}
