package ellazo

import de.talnolor.map.screen.MapScreen

/**
 * A location was selected on the map (a tapped marker, a search result, a picked point): the screen
 * opens its flyout.
 */
class MarkerClickCallback(private val screen: MapScreen) : (MapSelection) -> kotlin.Unit {
    override fun invoke(selection: MapSelection) {
        screen.showLocationFlyout(selection.location, selection.params, true) {}
    }
}
