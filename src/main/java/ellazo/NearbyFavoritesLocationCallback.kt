package ellazo

import de.talnolor.data.history.HistoryUtils
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel
import de.talnolor.maps.flyout.HistoryFlyout
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService

/**
 * The device's last position for the history flyout: the favourite connections that start near it
 * (at most the flyout's `maxItems`) become its nearby section.
 */
internal class NearbyFavoritesLocationCallback(private val flyout: HistoryFlyout) : LocationService.LastLocationCallback {
    override fun set(location: GeoPositioning?) {
        flyout.nearbyLocations.postValue(
            HistoryUtils.getNearbyFavorites(location, MAX_DISTANCE_METERS, flyout.maxItems).map { HistoryItemHistoryViewModel(it) }
        )
    }

    private companion object {
        const val MAX_DISTANCE_METERS = 1000
    }
}
