package ellazo

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.data.MapData

/**
 * Draws the view model's map data (MapViewModel.markerData: routes, their lines and markers) on the
 * screen's map component: data no longer in the list is taken off, new data is added.
 */
class MarkerDataObserver(private val screen: MapScreen) : (List<MapData>?) -> kotlin.Unit {
    private val shown = LinkedHashSet<MapData>()

    override fun invoke(value: List<MapData>?) {
        val component = screen.mapComponent
        val next = value.orEmpty().toSet()
        val removed = shown - next
        for (data in removed) {
            component.removeMapData(data)
        }
        shown.removeAll(removed)
        for (data in next) {
            // Data the component already holds (e.g. after a new view of the screen) is not added twice.
            if (shown.add(data) && !component.hasMapData(data)) {
                component.addMapData(data)
            }
        }
    }
}
