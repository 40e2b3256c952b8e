/*
 * Checks stored history locations against a revitalization provider and acts on the outcome. run()
 * first collects every location due for revitalization and asks RevitalizedLocationsProvider about
 * them, returning early if that fails. The rest runs on the IO dispatcher: it turns the
 * force-update flag on, reads the quick-access history and applies the results. It then matches
 * each result to a quick-access item by key, counts updated and broken matches, and starts
 * shortcut tasks. Two sets of counts go to Webbug, and the flag is turned off again at the end.
 */
package ellazo

import android.content.Context
import de.talnolor.data.TalnolorDataTypes.RevitalisationState
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.HistoryUpdate
import de.talnolor.data.history.SmartLocation
import de.talnolor.shortcuts.ShortcutType
import de.talnolor.tracking.Webbug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FullHistoryUpdater(private val context: Context) {

    private val locationsProvider = RevitalizedLocationsProvider(context)

    companion object {
        // Integer division truncates the percentage, so 3 of 8 gives 37 and "31-40P", while 1 of
        // 200 gives 0 and "0P". A subset above the total or a negative value falls outside every
        // bucket and yields null.
        private fun percentRange(subSet: Int, total: Int): String? {
            val percent = if (total > 0) subSet * 100 / total else 0

            return when (percent) {
                0 -> "0P"
                in 1..10 -> "1-10P"
                in 11..20 -> "11-20P"
                in 21..30 -> "21-30P"
                in 31..40 -> "31-40P"
                in 41..50 -> "41-50P"
                in 51..60 -> "51-60P"
                in 61..70 -> "61-70P"
                in 71..80 -> "71-80P"
                in 81..90 -> "81-90P"
                in 91..99 -> "91-99P"
                100 -> "100P"
                else -> null
            }
        }

        // The count event is always sent, but the percent events only when total is positive,
        // since percentRange cannot bucket an empty set.
        private fun trackCounts(total: Int, validCount: Int, brokenCount: Int, category: String) {
            Webbug.trackEvent("$category-count", Webbug.KeyValue("counter", total.toString()))
            if (total > 0) {
                Webbug.trackEvent("$category-update", Webbug.KeyValue("percent", percentRange(validCount, total)))
                Webbug.trackEvent("$category-broken", Webbug.KeyValue("percent", percentRange(brokenCount, total)))
            }
        }
    }

    suspend fun run() {
        val allLocationsForRevitalization =
            HistoryUpdate.getAllLocationForRevitalization()
        // A failed revitalization leaves the histories untouched
        val revitalisationInfoList: List<RevitalisationInfo> =
            locationsProvider.revitalizeLocations(allLocationsForRevitalization).getOrNull() ?: return

        withContext(Dispatchers.IO) {
            // The flag stays on until the end of the block, and the loop below reads it to decide
            // whether VALID results count as valid.
            HistoryUpdate.setForceLocationUpdate(true)
            val items: List<HistoryItem<SmartLocation>> =
                History.getQuickAccessLocationHistory().items
            HistoryUpdate.applyRevitalizedLocations(
                revitalisationInfoList,
                true
            )

            // These counts use every location sent for revitalization, not only the ones found in
            // the quick-access history.
            trackCounts(allLocationsForRevitalization.size,
                revitalisationInfoList.count { it.state == RevitalisationState.UPDATE },
                revitalisationInfoList.count { it.state == RevitalisationState.BROKEN },
                "history-check-location"
            )


            val helper = HistoryHelper(context)
            val db = helper.shortcutRepository
            val uiContext = helper.context
            var anyLocationIsValid = false
            var validCount = 0
            var brokenCount = 0

            val shortcutType = ShortcutType.TAKE_ME_THERE

            revitalisationInfoList.forEach {
                // A result with no quick-access item of the same key is skipped, and only the
                // first matching item is used.
                val item = items.firstOrNull { item -> item.data.location.createKey() == it.key }
                if (item == null) {
                    return@forEach
                }

                // UPDATE always counts as valid, while VALID counts only while the force flag
                // reads true.
                if (it.state == RevitalisationState.UPDATE || (it.state == RevitalisationState.VALID && HistoryUpdate.isForceLocationUpdate())) {
                    anyLocationIsValid = true
                    validCount++
                } else if (it.state == RevitalisationState.BROKEN) {
                    brokenCount++
                    val data = item.data
                    BrokenLocationShortcutTask(
                        uiContext,
                        db,
                        shortcutType,
                        LocationShortcutData(data)
                    ).execute()

                }

            }

            // One update task runs no matter how many locations counted as valid.
            if (anyLocationIsValid) {
                ShortcutUpdateTask(uiContext, db).execute()
            }

            // Here the percentages are relative to the quick-access item count, and only matched
            // items add to validCount and brokenCount.
            trackCounts(items.size,
                validCount,
                brokenCount,
                "history-check-takeme"
            )

            HistoryUpdate.setForceLocationUpdate(false)

        }
    }

}
