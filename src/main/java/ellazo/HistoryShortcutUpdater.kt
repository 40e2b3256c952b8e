/*
 * Keeps the owner's recent locations in step with history: each location that left the list gets a
 * TAKE_ME_THERE shortcut update, then the new set replaces the old one.
 */
package ellazo

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.shortcuts.ShortcutType
import kotlin.Unit

class HistoryShortcutUpdater(
    private val owner: SmartLocationStore
) : (List<HistoryItem<SmartLocation>>) -> Unit {

    override fun invoke(historyItems: List<HistoryItem<SmartLocation>>) {
        val newLocation = historyItems.map {
            it.data
        }.toSet()

        val oldSet = owner.recentLocations

        // Subtract compares whole objects, so the check below skips entries whose location is
        // still present in the new set.
        oldSet.subtract(newLocation).forEach { old ->
            if (newLocation.none { it.location == old.location }) {
                HistoryHelper(owner.activity)
                    .getShortcutUpdateTask(
                        ShortcutType.TAKE_ME_THERE,
                        SmartLocationKey(old)
                    ).execute()
            }
        }
        owner.recentLocations = newLocation
    }

}
