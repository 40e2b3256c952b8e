package ellazo

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import android.view.View
import de.talnolor.ui.takemethere.view.TakeMeThereItemView
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.livedata.postEvent

/**
 * The history list's row listener, and by kind a click listener: kind 2 is the take-me-there bar's
 * item click.
 */
class ItemClickHandler(val kind: Int, val target: Any) : HistoryAdapter.HistoryItemListener<Any?>, View.OnClickListener {

    constructor(owner: HistoryFragment) : this(-1, owner)

    val owner: HistoryFragment get() = target as HistoryFragment

    override fun onClick(view: View) {
        when (kind) {
            // An item of the bar goes to the bar's listener with its candidate; an item without a
            // location (the add item, a template) opens its editor, as a drop onto it does.
            2 -> {
                val candidate = (view as TakeMeThereItemView).candidate
                if (candidate.isComplete) (target as TakeMeThereView).listener?.onItemClick(view, candidate)
                else (target as TakeMeThereView).itemClickListener?.onEditItemClick(candidate)
            }
        }
    }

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
