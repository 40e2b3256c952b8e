package ellazo

import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/**
 * Kind 0: the request screen's view, created before its configuration was applied, shows the
 * request that the configuration changed.
 */
class ScreenRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ConnectionRequestScreen).actions.update()
        }
    }
}
