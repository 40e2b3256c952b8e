/*
 * Routes each LiveData value to one of three fragment reactions, chosen by the integer kind given
 * at construction. The owner and the value are cast only when a change arrives, so a kind that
 * does not match the owner fails then with a ClassCastException.
 */
package ellazo

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.showToast

@Suppress("UNCHECKED_CAST")
class ChangeObserver<T>(private val owner: BaseFragment, private val kind: Int) : Observer<T> {

    override fun onChanged(value: T) {
        // The kind fixes the owner type: 0 StationTableFragment, 1 TierBookingDetailsFragment, otherwise
        // SubscriptionsFragment.
        when (kind) {
            // The location is added to History before it is handed on. The safe call skips the
            // hand-off when the fragment has no launcher, and 10000 is passed as the selection id.
            0 -> {
                val stationTable = owner as StationTableFragment
                val item = value as HistoryItem<SmartLocation>
                History.add(item.data.location)
                stationTable.locationSearchLauncher?.onLocationSelected(10000, item.data.location)
            }
            // Kind 1 ignores the value: any change shows the booking-operation error string, with
            // 1 as the toast's third argument.
            1 -> {
                val fragment: Fragment = owner as TierBookingDetailsFragment
                showToast(
                    fragment.context,
                    fragment.resources.getString(R.string.haf_xbook_error_operation),
                    1
                )
            }
            else -> {
                // The value must be a list of sections, and it is passed to setItems together with
                // the fragment's own list adapter.
                val subscriptions = owner as SubscriptionsFragment
                subscriptions.setItems(subscriptions.listAdapter, value as List<SubscriptionsFragment.Section>)
            }
        }
    }
}
