/*
 * Opens a connection on the map: builds screen args titled like the calling screen, gets their
 * MapViewModel, launches showMapForKidsConnection in the args' lifecycleScope, then navigates
 * there.
 */
package ellazo

import androidx.lifecycle.lifecycleScope
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import kotlinx.coroutines.launch

object RouteMapLauncher {
    @JvmStatic
    fun openConnectionOnMap(talnolorViewNavigation: FragmentNavigator, talnolorView: BaseScreenFragment, connection: Connection) {
        val screenArgs = MapScreen.ScreenArgs.create("default", 30)
        screenArgs.title = talnolorView.title
        val viewModel = MapViewModel.forScreen(
            talnolorView.requireActivity(),
            screenArgs,
            talnolorView
        )
        screenArgs.lifecycleScope.launch {
            showMapForKidsConnection(
                viewModel,
                connection
            )
        }
        // launch returns at once, so navigation does not wait for the map content.
        talnolorViewNavigation.showScreen(screenArgs, 7)
    }
}
