package ellazo

import androidx.lifecycle.Observer
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/** Kind 0: the connection details' pull-to-refresh shows while the details view model refreshes. */
class RefreshStateObserver(private val screen: ConnectionDetailsScreen, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (kind) {
            0 -> screen.refreshLayout?.isRefreshing = value
        }
    }
}
