/*
 * Zooms the map to the state's location and radius only when a selection is pending, then always
 * clears the flag so repeated calls don't zoom again.
 */
package ellazo

import de.talnolor.map.screen.MapScreen
import kotlin.Unit

class MapViewportUpdater(
    private val screen: MapScreen,
    private val state: LocationSearchState
) : () -> Unit {
    override fun invoke() {
        val currentState = state
        if (currentState.isSelected) {
            screen.mapViewModel.zoom(currentState.location, currentState.radius, currentState.isLoading)
        }
        currentState.isSelected = false
    }
}
