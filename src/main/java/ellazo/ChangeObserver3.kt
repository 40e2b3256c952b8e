/*
 * Sends each LiveData change to one of two fragments, chosen by kind.
 */
package ellazo

import androidx.lifecycle.Observer
import de.talnolor.data.history.HistoryItem

class ChangeObserver3(val bf: BaseFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(e: Any?) {
        when (kind) {
            // Only true selects; false or null deselects. Any other kind applies a history item's
            // request params.
            0 -> (bf as SubscriptionsFragment).updateSectionSelection(e as Boolean? == true, (bf as SubscriptionsFragment).reminderSection)
            else -> (bf as HistoryFragment).applyRequestParams((e as HistoryItem).data as RequestParams)
        }
    }
}
