package ellazo

import androidx.lifecycle.Observer
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/**
 * Kind 1: the connection that the connection details' view model last got (its `messages`): the
 * screen's upper and lower message lists show that connection's messages.
 */
class RefreshMessageObserver(private val kind: Int, private val screen: ConnectionDetailsScreen) : Observer<Connection?> {
    override fun onChanged(value: Connection?) {
        when (kind) {
            1 -> {
                if (value == null) return
                screen.headerAdapter?.setData(value)
                screen.footerAdapter?.setData(value)
            }
        }
    }
}
