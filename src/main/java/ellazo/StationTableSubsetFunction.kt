/*
 * Filters a station-table entry list by a product bitmask and wraps the result, with two display
 * flags, in a DefaultStationTableSubset. The receiver must be a StationTableFacade, which supplies
 * the fallback mask and the request parameters.
 */
package ellazo

import de.talnolor.utils.GeneralStationTableUtils
import de.talnolor.utils.entries

class StationTableSubsetFunction(private val receiver: Any?) : Function2<Int?, EntryList?, StationTableSubset?> {
    override fun invoke(p1: Int?, p2: EntryList?): StationTableSubset? {
        val facade = receiver as StationTableFacade
        // A null list returns null, but only after the receiver cast, so a wrong receiver still
        // throws.
        if (p2 == null) return null
        // An explicit mask wins, then the facade's available products, then 0; a mask of 0 keeps
        // every entry.
        val actualProductMask = p1 ?: facade.availableProducts.value ?: 0
        val calculatedEntries = ArrayList<ListEntry>()
        if (actualProductMask == 0) {
            calculatedEntries.addAll(p2.entries().asList())
        } else {
            for (entry in p2.entries()) {
                // An entry is kept when its product class shares any bit with the mask, e.g. class
                // 4 is kept with mask 6 but dropped with mask 3.
                if ((entry.journey.product.productClass and actualProductMask) != 0) {
                    calculatedEntries.add(entry)
                }
            }
        }
        val requestParams = facade.requestParams
        // Times are shown unless the list is empty or every entry falls on the requested day.
        val showTimes = !(calculatedEntries.isEmpty() || calculatedEntries.all {
            GeneralStationTableUtils.isOnDay(
                it,
                requestParams.date,
                requestParams.isDepart
            )
        })
        val hasTimedEntry: Boolean
        // Checks departure or arrival times according to the request direction; negative times
        // count as absent.
        if (requestParams.isDepart) {
            hasTimedEntry = calculatedEntries.isNotEmpty() && calculatedEntries.any {
                it.stop.departureTime >= 0
            }
        } else {
            hasTimedEntry = calculatedEntries.isNotEmpty() && calculatedEntries.any {
                it.stop.arrivalTime >= 0
            }
        }
        return DefaultStationTableSubset(p2, calculatedEntries, showTimes, hasTimedEntry)
    }
}
