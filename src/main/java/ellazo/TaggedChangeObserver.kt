/*
 * Sends each observed value to one of three targets chosen by kind: it toggles progress on a
 * tariff adapter, opens offline connection details, or sets header data.
 */
package ellazo

import androidx.lifecycle.Observer
import de.talnolor.data.history.HistoryItem
import de.talnolor.ui.view.ConnectionOverviewHeaderView
import de.talnolor.utils.isItTrue

class TaggedChangeObserver(val kind: Int, val target: Any):Observer<Any?>{
    override fun onChanged(value: Any?) {
        when(kind) {
            0->(target as TariffListScreen).apply { productsAdapter.apply { progressMode = (value as Boolean?).isItTrue(); ensureEmptyView() } }
            // The value must be a non-null HistoryItem; null fails the cast.
            1->(target as ConnectionHistoryScreen).apply { openOfflineConnectionDetails(requireActivity(), provideTalnolorViewNavigation(), value as HistoryItem)}
            else->(target as ConnectionOverviewHeaderView).setData(value as RequestParams2)
        }
    }

}
