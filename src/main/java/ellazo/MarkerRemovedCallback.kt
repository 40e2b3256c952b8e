/*
 * Removes the map component's marker for a location when the screen's callback receives it.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen

class MarkerRemovedCallback(private val screen: MapScreen) : (Location) -> kotlin.Unit {
    override fun invoke(location: Location) {
        screen.mapComponent.removeMarker(location)
    }
}
