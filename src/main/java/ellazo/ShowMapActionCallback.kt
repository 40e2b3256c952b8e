package ellazo

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/** A screen's "show map" menu action: kind 2 shows the connection details' map (animated). */
class ShowMapActionCallback(private val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (owner as ConnectionDetailsScreen).showMap(true)
        }
    }
}
