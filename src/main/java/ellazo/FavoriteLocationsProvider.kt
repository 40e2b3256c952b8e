package ellazo

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import de.talnolor.data.GeoRect
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.utils.livedata.multiMapLiveData

/**
 * Provides the favorite locations as [MapData] for the map.
 *
 * @param context The context used to load the favorites and to resolve resources.
 * @param mapConfiguration The map configuration that decides whether favorites are shown.
 * @param currentBoundingBox The current bounding box of the map (MapViewModel.visibleBounds).
 */
class FavoriteLocationsProvider(context: Context, mapConfiguration: MapConfiguration, currentBoundingBox: LiveData<GeoRect>) : LiveMapDataProvider<SmartLocation, MapData>() {
    /**
     * Favorites are reloaded from the map configuration and then filtered against the current
     * bounding box, so the list changes whenever either source emits.
     */
    val favoriteLocations: LiveData<List<SmartLocation>?> = multiMapLiveData(LoadFavoritesLambda(mapConfiguration).asLiveData(), currentBoundingBox, FilterLocationsInRectLambda)

    /**
     * Favorites are needed when either the favorites layer or take-me-there is shown, so one flag
     * alone enables the provider.
     */
    override val isEnabled: Boolean = mapConfiguration.showFavorites || mapConfiguration.showTakeMeThere

    override val baseItems: LiveData<List<SmartLocation>?>
        get() = favoriteLocations

    override suspend fun loadItem(item: SmartLocation, context: Context): MapData {
        val favorite: MapData = MapData.from(context, item, LocationParamsType.FAVORITE)
        for (params in favorite.locations) {
            // Fixed priority for every favorite marker, independent of the location's own
            // settings.
            params.iconPriority = 2000
            // Adds 0.001 to the location's own z-index so a favorite marker draws just above a
            // plain marker for the same place.
            params.setZIndexOffset(params.location.zIndex + 0.001f)
            params.title = context.getString(de.talnolor.android.map.R.string.haf_map_favorite_marker_description, params.location.name)
        }
        return favorite
    }
}
