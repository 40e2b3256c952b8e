/*
 * Observer that handles a LiveData change according to its kind code. The code picks one of three
 * owner types and casts the owner to it, so owner and data must match the kind or the casts throw.
 */
package ellazo

import androidx.lifecycle.Observer
import de.talnolor.data.history.HistoryItem
import de.talnolor.events.EventOverviewScreen
import de.talnolor.utils.Text
import de.talnolor.utils.showToast

class LiveDataObserver(val kind: Int, val owner: Any?) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // Kind 0 ignores the data and resets, then refreshes, the map. Kind 1 shows the data as
        // toast text. Any other value opens the offline connection details for a HistoryItem.
        when (kind) {
            0 -> {
                val model = (owner as EventOverviewScreen).mapViewModel
                model.resetView()
                model.refreshMap()
            }
            1 -> (owner as OnboardingFavoritePage).apply { showToast(context, (data as Text).get(context)) }
            else -> (owner as SavedConnectionsFragment).apply {
                openOfflineConnectionDetails(requireActivity(), provideTalnolorViewNavigation(), data as HistoryItem<*>)
            }
        }
    }

}
