package ellazo

import de.talnolor.data.GeoRect
import de.talnolor.data.history.SmartLocation

/**
 * The saved locations inside the map's visible rectangle (FavoriteLocationsProvider); all of them
 * while the map has not reported one yet.
 */
object FilterLocationsInRectLambda : (List<SmartLocation>?, GeoRect?) -> List<SmartLocation>? {
    override fun invoke(locations: List<SmartLocation>?, rect: GeoRect?): List<SmartLocation>? {
        if (rect == null) return locations
        return locations?.filter { rect.contains(it.location.geoPoint) }
    }
}
