package ellazo

import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.postValue

/**
 * Runs once the map component has loaded its map (MapComponent.runWhenMapIsLoaded): the view model
 * learns that the map is ready, and a default zoom that waited for the map is made now.
 * [kind] 1 is the map screen's own; it is the only kind there is.
 */
class MapScreenLoaded(private val kind: Int, private val screen: MapScreen) : Runnable {
    override fun run() {
        val model = screen.mapViewModel
        model.mapReady = true
        postValue(model.mapInitialized, true)
        if (model.pendingInitialZoom) {
            model.pendingInitialZoom = false
            model.zoomToDefaultBounds()
        }
    }
}
