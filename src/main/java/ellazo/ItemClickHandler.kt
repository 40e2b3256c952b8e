package ellazo

import de.talnolor.data.history.HistoryItem
import de.talnolor.utils.livedata.postEvent

class ItemClickHandler(val owner: HistoryFragment) : HistoryListAdapter.HistoryItemListener {

    override fun onHistoryItemSelected(item: HistoryItem) {
        // The branches depend on the declaration order of the data source enum. Ordinal 0 posts a
        // selection, 1 to 3 post searches, and 4 to 6 post favourites. Any other ordinal does
        // nothing, so reordering the enum changes which event is posted.
        when (owner.historyDataSource.value.ordinal) {
            0 -> {
                val fragment = owner
                fragment.getHistoryViewModel().selectedItemEvent.postEvent(item)
            }
            1, 2, 3 -> {
                val fragment = owner
                fragment.getHistoryViewModel().searchItemEvent.postEvent(item)
            }
            4, 5, 6 -> {
                val fragment = owner
                fragment.getHistoryViewModel().favoriteItemEvent.postEvent(item)
            }
            else -> {
            }
        }
    }
}
