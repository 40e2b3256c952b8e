package ellazo

import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/**
 * The request screen's "clear input" menu entry (kind 5, shown when CONN_REQUEST_RESET_INPUT is set):
 * the held request loses its start and target, as the reset at app start does, and the screen shows it.
 */
class ClearInputAction(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as ConnectionRequestScreen).actions.run {
                requestParamsHolder.modify {
                    start = null
                    target = null
                }
                update()
            }
        }
    }
}
