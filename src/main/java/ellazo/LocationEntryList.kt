/*
 * Collects search suggestions and merges duplicates. A suggestion whose location equals one
 * already in the list is folded into that entry instead of being appended. Merging ORs the four
 * source flags. For an online suggestion, it also fills in a missing remoteId by rebuilding the
 * location. truncate keeps only the first four entries.
 */
package ellazo

import de.talnolor.data.Location

internal class LocationEntryList: ArrayList<SearchSuggestion>() {

    override fun addAll(elements: Collection<SearchSuggestion>): Boolean {
        // When list is empty do not try to merge arrays
        if (size == 0) {
            // An empty list takes the first batch as it is, so duplicates inside that batch are
            // not merged.
            return super.addAll(elements)
        } else {
            elements.forEach { add(it) }
            // Returns true even when every element merged into an existing entry and the size did
            // not change.
            return true
        }
    }

    override fun add(element: SearchSuggestion): Boolean {
        // For example, a history suggestion and an online suggestion for the same location end up
        // as one entry with both fromHistory and fromOnline true.
        val inList = find { it.location == element.location }
        return if (inList != null) {
            inList.apply {
                fromContacts = fromContacts || element.fromContacts
                fromHistory = fromHistory || element.fromHistory
                fromOnline = fromOnline || element.fromOnline
                fromKernel = fromKernel || element.fromKernel

                // The location is rebuilt with every other property copied, and remoteId is taken
                // from the online element.
                if (element.fromOnline && location.remoteId == null) {
                    location = with(location) {
                        Location(
                            name,
                            type,
                            geoPoint,
                            altitude,
                            stationNumber,
                            provider,
                            distance,
                            element.location.remoteId,
                            isToRefine,
                            icon,
                            iconResource,
                            productMask,
                            wasCurrentPosition,
                            accuracyInMeters,
                            infotexts,
                            interAppUrl,
                            websiteURL,
                            dataGrids,
                            messages,
                            mainMast,
                            isMapSelectable,
                            tariff,
                            extCont,
                            description,
                            contentStyle,
                            mapDisplayMode,
                            mapMarkerContentStyleTemplateId,
                            isFavorable,
                            isUpToDate,
                            products,
                            childLocations,
                            floorInfo,
                            null,
                            externalObjectId,
                            externalReferenceId,
                            poiCategory
                        )
                    }
                }
            }
            // Returns false because a merge adds no new element.
            false
        } else {
            super.add(element)
        }
    }

    fun truncate() {
        // For example, with seven entries, indices 4 to 6 are removed and four remain. Lists of
        // four or fewer are left unchanged.
        if (4 < this.size) {
            removeRange(4, this.size)
        }
    }
}
