package ellazo

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/**
 * The connection details' back handler: while the screen shows its map, back brings the details
 * back over it (the list action, `ConnectionDetailsRunnable2` kind 0); otherwise back goes on.
 */
class DetailsViewCallback(private val screen: ConnectionDetailsScreen) : BaseFragment.BackPressHandler {
    override fun run(): Boolean {
        if (!screen.mapShown) return false
        ConnectionDetailsRunnable2(0, screen).run()
        return true
    }
}
