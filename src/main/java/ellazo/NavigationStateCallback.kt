package ellazo

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/**
 * The navigation manager that the connection details get from the navigation service while they
 * are started (`NavigationManagerProvider.bindToLifecycle`): the screen keeps it, listens to its
 * events (its `NavigationActionListener`, removed again in `onStop`), lets the navigate button
 * start or open the navigation with it and shows whether the shown connection can be navigated.
 */
class NavigationStateCallback(private val screen: ConnectionDetailsScreen) : NavigationManagerListener {
    override fun onResult(simpleNavigationManager: SimpleNavigationManager) {
        screen.navigationState = simpleNavigationManager
        val listener = screen.NavigationActionListener()
        listener.navigationState = simpleNavigationManager
        simpleNavigationManager.addListener(listener)
        screen.navigationListener = listener
        screen.quickactions?.setNavigateListener(screen.NavigateClickListener(simpleNavigationManager))
        val enabled = ConnectionDetailsScreen.canNavigate(screen.currentConnection, simpleNavigationManager)
        screen.quickactions?.setNavigateButtonState(enabled)
        screen.navigateEnabled = enabled
    }
}
