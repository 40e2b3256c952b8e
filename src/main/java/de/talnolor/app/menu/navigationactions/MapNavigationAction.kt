/*
 * Opens a configured map inside the shared bottom slot of a navigation stack: populate builds
 * MapScreen arguments from the mapConfiguration string, then hands the screen to a provider.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.map.screen.MapScreen
import ellazo.FragmentStackController

open class MapNavigationAction(tag: String, titleRes: Int, iconRes: Int, val mapConfiguration: String) : StackNavigationAction(tag, titleRes, iconRes) {

    override fun populate(activity: FragmentActivity, screenNavigation: FragmentStackController) {
        val screen = MapScreen.ScreenArgs.create(mapConfiguration)
        // The provider is set inside an enqueued change, so it takes effect when the controller
        // applies the queue.
        screenNavigation.enqueueChange(BOTTOM_ID) {
            setScreenProvider(MapScreenProvider(screen))
        }
    }
}
