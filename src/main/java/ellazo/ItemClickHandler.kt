package ellazo

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.livedata.postEvent

class ItemClickHandler(val owner: HistoryFragment) : HistoryAdapter.HistoryItemListener<Any?> {

    override fun onHistoryItemSelected(item: HistoryItem<Any?>) {
        // The branches depend on the declaration order of the data source enum. Ordinal 0 posts a
        // selection, 1 to 3 post searches, and 4 to 6 post favourites. Any other ordinal does
        // nothing, so reordering the enum changes which event is posted.
        when (owner.historyDataSource.value.ordinal) {
            0 -> {
                val fragment = owner
                fragment.historyViewModel.historyMutable.postEvent(item as HistoryItem<RequestParams2>)
            }
            1, 2, 3 -> {
                val fragment = owner
                fragment.historyViewModel.smartLocationCandidateMutable.postEvent(item as HistoryItem<Connection>)
            }
            4, 5, 6 -> {
                val fragment = owner
                fragment.historyViewModel.smartLocationMutable.postEvent(item as HistoryItem<SmartLocation>)
            }
            else -> {
            }
        }
    }
}
