/*
 * Routes an observed value by kind. Kind 0 passes it to the target as a function, kind 1 sets the
 * details screen's tariff-loading flag from it, and any other kind opens offline connection
 * details for it. A null or non-Boolean value at kind 1 throws.
 */
package ellazo

import androidx.lifecycle.Observer
import de.talnolor.data.history.HistoryItem
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import kotlin.Unit

class ValueChangeListener(val kind: Int, val target: Any?) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            // Function1
            0 -> (target as (Any?) -> Unit)(it)

            // ConnectionDetailsScreen
            1 -> (target as ConnectionDetailsScreen).run {
                (it as Boolean).run { setTariffsLoading(this) }
            }

            // openOfflineConnectionDetails
            else -> (target as ConnectionRequestScreen).run {
                openOfflineConnectionDetails(requireActivity(), provideTalnolorViewNavigation(), it as HistoryItem<*>)
            }
        }
    }
}
