package ellazo

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/** A screen's refresh menu action: kind 2 has the connection details ask for their connection again. */
class RefreshActionCallback(private val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (owner as ConnectionDetailsScreen).requestRefresh()
        }
    }
}
