/*
 * Finds a map screen to open and navigates to it. resolveMapNavigation pairs a known navigation
 * action with screen arguments when the screen key is valid. openMapViewModel tries the mobility
 * map, then the live map, then the mobility map under the more action, and then resets the opened
 * screen's selection and refreshes its map.
 */
package ellazo

import android.content.Context
import androidx.activity.ComponentActivity
import de.talnolor.app.menu.NavigationAction
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.utils.isScreenConfiguredInMoreScreen
import kotlin.Pair

/**
 * Returns null when the action name is unknown or the screen key is not valid, so callers can
 * chain fallbacks with the elvis operator.
 */
fun resolveMapNavigation(
    context: Context,
    actionName: String,
    screenName: String
): Pair<NavigationAction, MapScreen>? =
    NavigationActionProvider.getAction(actionName)?.let { navAction ->
        if (MapConfigLoader.isKeyValid(context, screenName)) {
            navAction to MapScreen.ScreenArgs.create(screenName, 30)
        } else null
    }

/**
 * Opens the mobility map or the live map, falling back to the mobility map inside the more screen,
 * and returns the view model of the opened map screen.
 */
fun openMapViewModel(
    activity: ComponentActivity,
    talnolorViewNavigation: Navigator
): MapViewModel? {
    var navigation = resolveMapNavigation(activity, "mobilitymap", "mobilitymap")
        ?: resolveMapNavigation(activity, "livemap", "livemap")
    // The flags are 12 for a direct map action and change to 7 only in the more-screen fallback.
    var flags = 12
    if ((navigation == null) && isScreenConfiguredInMoreScreen(activity, "mobility_map")) {
        navigation = resolveMapNavigation(activity, "more", "mobilitymap")
        flags = 7
    }
    val mapViewModel = navigation?.let { (navAction, screen) ->
        talnolorViewNavigation.navigate(screen, navAction as NavigationStackScreen, flags)
        val mapViewModel = MapViewModel.forScreen(activity, screen, null)
        // Pending nearby journey requests are consumed and the selection is cleared, so the opened
        // map starts without an earlier selection.
        mapViewModel.nearbyJourneyRequests.value?.consume()
        postValue(mapViewModel.selection, null)
        mapViewModel.select(null)
        mapViewModel.refreshMap()
        mapViewModel
    }
    // This is null when no candidate resolved, and in that case no navigation happened.
    return mapViewModel
}
