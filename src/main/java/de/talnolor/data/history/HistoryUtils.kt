/*
 * Returns favorite connection requests whose start lies within maxDistance of the current
 * position, nearest first, capped at count.
 */
package de.talnolor.data.history

import de.talnolor.data.GeoPoint
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.distance

object HistoryUtils {

    @JvmStatic
    fun getNearbyFavorites(geoPositioning: GeoPositioning?, maxDistance: Int, count: Int): List<NearbyFavoriteItem> {
        // Without a position no distance can be measured, so nothing is returned.
        if (geoPositioning == null) {
            return emptyList()
        }

        return run {
            // Favorites whose start has no geoPoint are dropped here, which is why the non-null
            // assertions in the later sortedBy cannot fail.
            History.getConnectionRequestHistory().items.filter { item ->
                item.isFavorite && (item.data.start?.geoPoint?.let { geoPoint: GeoPoint ->
                    distance(geoPoint, geoPositioning.point) <= maxDistance
                } ?: false)
            }
        }.map { item -> NearbyFavoriteItem(item) }.sortedBy { item -> distance(item.data.start!!.geoPoint!!, geoPositioning.point) }
            .take(count)
    }
}
