/*
 * Accepts smart-location history entries by quick-access state, optionally only those whose
 * location type is 1.
 */
package ellazo

import de.talnolor.data.history.FilteredHistoryRepository
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

class QuickAccessHistoryFilter(
    val stationsOnly: Boolean,
    val quickAccessOnly: Boolean,
    val nonQuickAccessOnly: Boolean
) : FilteredHistoryRepository.Filter<SmartLocation> {

    override fun isAccepted(it: HistoryItem<SmartLocation>): Boolean {
        val stationOnlyFilter = if (stationsOnly) it.data.location.type == 1 else true
        val quickAccessOnlyFilter = quickAccessOnly && it.data.isQuickAccess
        val nonQuickAccessOnlyFilter = nonQuickAccessOnly && !it.data.isQuickAccess
        // With both quick-access flags false nothing passes; with both true, any entry passing the
        // type check passes.
        return stationOnlyFilter && (quickAccessOnlyFilter || nonQuickAccessOnlyFilter)
    }
}
