/*
 * One LiveData observer class serves three callers, selected by kind. It either switches a map's
 * live-toggle icon, updates the news feed's channels section, or starts a location search from a
 * history item. Both target and value are cast to the types the chosen kind expects, so a
 * mismatched pairing throws ClassCastException.
 */
package ellazo

import androidx.lifecycle.Observer
import de.talnolor.android.map.R
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.view.DefaultMapContent

// kind selects which observer this instance acts as
class ObservedChangeListener(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val mapContent = target as DefaultMapContent
                val state = value as LiveViewState
                mapContent.toggleRealtimeNearbyView.setImageResource(if (state.isLive) R.drawable.haf_mapplanner_livemap_active else R.drawable.haf_mapplanner_livemap_inactive)
                return
            }
            1 -> {
                val newsFeedFragment = target as NewsFeedFragment
                // A null value is passed on as false, because only an explicit true counts.
                val hasUnreadMessages = value as Boolean?
                newsFeedFragment.updateSectionSelection(hasUnreadMessages == true, newsFeedFragment.channelsSection)
                return
            }
            else -> {
                // Every kind other than 0 and 1 lands here, including negative values.
                val historyController = target as HistoryController
                val historyItem = value as HistoryItem
                // The item's data must be a SmartLocation. Its location is searched with
                // SearchTime(0) and a true flag.
                historyController.search(LocationSearchRequest((historyItem.data as SmartLocation).location, de.talnolor.data.SearchTime(0), true))
                return
            }
        }
    }
}
