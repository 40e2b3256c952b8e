package ellazo

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/** A screen's export menu action: kind 4 offers the connection details' connection to share. */
class ExportActionCallback(private val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (owner as ConnectionDetailsScreen).showShareDialog()
        }
    }
}
