/*
 * Dispatches a click by kind and casts target to match it. Kind 0 starts a taxi search from a
 * TaxiFragment's locations, kind 1 dismisses a BottomSheet, and any other kind passes the offline
 * switch state to an OnlineOfflineSearchButton's search listener.
 */
package ellazo

import android.view.View
import de.talnolor.ui.view.OnlineOfflineSearchButton

class MultiClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as TaxiFragment).run {
                TalnolorNavigationProvider.getNavigator(target).navigateTo(TaxiSearchRequest.create(false, "taxi_deutschland",
                        viewModel.locations?.first,
                        viewModel.locations?.second, 1), 7)
            }
            1 -> (target as BottomSheet).dismiss()
            else -> (target as OnlineOfflineSearchButton).run {
                searchListener?.onSearch(isOfflineSwitchChecked)
            }
        }
    }
}
