package ellazo

import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.LocationParams

/**
 * Draws the view model's single location markers (MapViewModel.mapLocations) on the screen's map
 * component: a location no longer in the list loses its marker, a new or changed one gets one.
 */
class MapLocationsObserver(private val screen: MapScreen) : (List<LocationParams>?) -> kotlin.Unit {
    private val shown = HashMap<Location, LocationParams>()

    override fun invoke(value: List<LocationParams>?) {
        val component = screen.mapComponent
        val next = value.orEmpty().associateBy { it.location }
        val iterator = shown.entries.iterator()
        while (iterator.hasNext()) {
            val (location, params) = iterator.next()
            if (next[location] != params) {
                component.removeMarker(location)
                iterator.remove()
            }
        }
        for ((location, params) in next) {
            if (location !in shown) {
                component.addMarker(params)
                shown[location] = params
            }
        }
    }
}
