package ellazo

import de.talnolor.data.GeoRect
import de.talnolor.data.history.SmartLocation

/**
 * Saved locations inside the map's visible rectangle (FavoriteLocationsProvider); all of them while the map has
 * reported none.
 */
object FilterLocationsInRectLambda : (List<SmartLocation>?, GeoRect?) -> List<SmartLocation>? {
    override fun invoke(locations: List<SmartLocation>?, rect: GeoRect?): List<SmartLocation>? {
        if (rect == null) return locations
        return locations?.filter { rect.contains(it.location.geoPoint) }
    }
}
