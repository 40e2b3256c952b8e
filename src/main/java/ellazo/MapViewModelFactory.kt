package ellazo

import androidx.activity.ComponentActivity
import de.talnolor.map.viewmodel.MapViewModel

/**
 * The view model of the map that a navigator shows, for the app's links that move the map.
 */
object MapViewModelFactory {
    /**
     * @return the view model of the navigator's current screen when it is a map (its arguments
     * name a map view model scope), else null
     */
    @JvmStatic
    fun get(activity: ComponentActivity, navigator: Navigator): MapViewModel? {
        val screen = navigator.getMainFragment() ?: return null
        val arguments = screen.arguments ?: return null
        return if (MapViewModel.getScope(arguments) != null) MapViewModel.forScreen(activity, screen) else null
    }
}
