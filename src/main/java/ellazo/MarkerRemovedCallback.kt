package ellazo

import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen

/** Takes the marker controller's marker of a location off the screen's map. */
class MarkerRemovedCallback(private val screen: MapScreen) : (Location) -> kotlin.Unit {
    override fun invoke(location: Location) {
        screen.mapComponent.removeMarker(location)
    }
}
