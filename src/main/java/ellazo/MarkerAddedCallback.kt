package ellazo

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.LocationParams
import de.talnolor.maps.marker.MapMarker

/** Adds the marker controller's marker to the screen's map; a location the map already shows gets none. */
class MarkerAddedCallback(private val screen: MapScreen) : (LocationParams) -> MapMarker? {
    override fun invoke(params: LocationParams): MapMarker? {
        val component = screen.mapComponent
        return if (params.location in component.addedLocations) null else component.addMarker(params)
    }
}
