package ellazo

import androidx.lifecycle.asFlow
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.data.MapConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * The saved locations a map configuration shows (FavoriteLocationsProvider): the favourites when it
 * shows favourites, the quick access (take-me-there) locations when it shows take-me-there; again on
 * each change of the location history.
 */
class LoadFavoritesLambda(private val configuration: MapConfiguration) : Flow<List<SmartLocation>?> {

    override suspend fun collect(collector: FlowCollector<List<SmartLocation>?>) {
        History.getLocationHistoryRepository().liveItems.asFlow().map { items ->
            items.filter { item ->
                (configuration.showFavorites && item.isFavorite) ||
                    (configuration.showTakeMeThere && item.data.isQuickAccess)
            }.map { it.data }
        }.collect(collector)
    }
}
