/*
 * Persisted history of SmartLocation entries keyed by each location's historyKey. It admits only
 * favorable locations that have no mainMast. It also offers a filtered and sorted view, ordered by
 * quick access timestamp with the generic item comparator breaking ties. Each successful change to
 * the favorite flag sends a tracking event.
 */
package de.talnolor.data.history

import de.talnolor.data.Location
import de.talnolor.tracking.Webbug
import ellazo.QuickAccessHistoryFilter

open class LocationHistoryRepository : PersistedHistoryRepository<SmartLocation>(
    SmartLocationHistoryStore()
) {

    @JvmOverloads
    fun sortedAndFiltered(filterFavorites: Boolean = false, filterMru: Boolean = true, filterPois: Boolean = true): HistoryRepository<SmartLocation> =
        FilteredHistoryRepository(this, QuickAccessHistoryFilter(filterFavorites, filterMru, filterPois), LocationHistoryComparator)

    fun getItem(location: Location) = getItem(SmartLocation(location))

    override fun getKey(data: SmartLocation): String {
        return data.location.historyKey
    }

    override fun isAccepted(data: SmartLocation): Boolean {
        // A location that has a mainMast set is rejected even when it is favorable.
        return data.location.isFavorable && data.location.mainMast == null
    }

    override fun markAsFavorite(location: SmartLocation, isFavorite: Boolean, smartPlacement: Boolean, callback: HAFExternalFavoriteCallback?): Boolean {
        // The tracking event is sent only when the base implementation reports success; a failed
        // marking returns false without tracking.
        if (!super.markAsFavorite(location, isFavorite, smartPlacement, callback)) {
            return false
        }
        Webbug.trackEvent(if (isFavorite) "favorite-location-marked" else "favorite-location-unmarked")
        return true
    }

    object LocationHistoryComparator : Comparator<HistoryItem<SmartLocation>> {
        override fun compare(current: HistoryItem<SmartLocation>, other: HistoryItem<SmartLocation>): Int {
            // A missing quick access timestamp counts as Long.MAX_VALUE, so such entries sort
            // after all timestamped ones: an entry with 5 comes before one with null.
            val currentQat = current.data.quickAccessTimestamp ?: Long.MAX_VALUE
            val otherQat = other.data.quickAccessTimestamp?: Long.MAX_VALUE
            return currentQat.compareTo(otherQat).let { result ->
                if (result == 0) {
                    // Equal timestamps, including two missing ones, defer to the generic
                    // HistoryItemComparator.
                    HistoryItemComparator<SmartLocation>().compare(current, other)
                } else {
                    result
                }
            }
        }
    }
}
