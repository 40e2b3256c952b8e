package ellazo

import androidx.lifecycle.Observer
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/**
 * Kind 0: a connection refreshed on the connection details replaces the old one in the overview's
 * lists and becomes the selection again (a new selection even where it equals the old by checksum),
 * so the details are built from it.
 */
class RefreshedConnectionObserver(private val screen: ConnectionDetailsScreen, private val kind: Int) : Observer<Connection> {
    override fun onChanged(value: Connection) {
        when (kind) {
            0 -> {
                val selector = screen.connectionSelector
                selector.forEachRepository({ it.updateConnection(value) }, true)
                selector.selectionFlow.value = ConnectionGroup(value, selector.selectionFlow.value?.groupId ?: "_", null)
            }
        }
    }
}
