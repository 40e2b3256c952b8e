/*
 * Applies a map configuration to a MapScreen by first storing it on the screen and then
 * initializing the map with it.
 */
package ellazo

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.data.MapConfiguration
import kotlin.Unit

private class MapConfigurationHandler(private val mapScreen: MapScreen) :
    (MapConfiguration) -> Unit {
    override fun invoke(config: MapConfiguration) {
        mapScreen.configuration = config
        mapScreen.initMap(config)
    }
}
