package ellazo

import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/**
 * Runs once the request screen has its context (the screen queues it with runWhenContextReady): a
 * screen used as the header of the results is shown inside another screen, so it is marked
 * [BaseFragment.embedded], as the history lists in their tabs are.
 */
class ContextListener(private val screen: ConnectionRequestScreen) : Runnable {
    override fun run() {
        screen.embedded = screen.arguments?.getBoolean(ConnectionRequestScreen.ARG_USED_AS_HEADER_IN_RESULT, false) == true
    }
}
