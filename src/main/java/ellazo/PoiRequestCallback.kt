package ellazo

import de.talnolor.data.Location
import de.talnolor.home.view.HomeModuleNearbyPoiView

/**
 * Hands the places found near the position to the nearby places module (while it is shown, else they wait
 * for it to be shown again); a failed search shows the module's error.
 */
class PoiRequestCallback(private val module: HomeModuleNearbyPoiView) : LocationSearchListener {

    override fun onLocationsFound(locations: List<Location>) {
        module.currentLocations = locations
        if (module.autoRefresh) {
            module.poiMapModel!!.setLocations(locations, module.clickListener)
            module.resetPage(true)
            module.setLoadingState(false, locations.isEmpty())
        }
    }

    override fun onError(error: ConnectionError) {
        if (module.autoRefresh) {
            module.setLoadingState(false, true)
        }
    }
}
