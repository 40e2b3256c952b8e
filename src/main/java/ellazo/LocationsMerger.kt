package ellazo

import android.content.Context
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.LocationParams
import de.talnolor.maps.flyout.LocationListFlyoutProvider

/**
 * The rows of the map's list flyout: the mobility map's stops of the shown area, then the
 * favourites in it; a place that is both is listed once. Each row can be selected on the map.
 */
class LocationsMerger(
    val flyout: LocationListFlyoutProvider,
    val context: Context
) : (List<LocationParams>?, List<SmartLocation>?) -> List<BoardItem> {

    override fun invoke(mobilityLocations: List<LocationParams>?, favorites: List<SmartLocation>?): List<BoardItem> {
        val locations = mobilityLocations.orEmpty().map { it.location } + favorites.orEmpty().map { it.location }
        return locations.distinctBy { it.historyKey }.map { LocationViewModel(it, context, true) }
    }
}
