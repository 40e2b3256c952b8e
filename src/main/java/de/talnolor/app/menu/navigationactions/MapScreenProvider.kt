/*
 * Each invocation wraps the same stored MapScreen, never a new one, as a navigation target.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.map.screen.MapScreen
import ellazo.TalnolorNavigation

class MapScreenProvider(val mapScreen: MapScreen) : () -> Any {
    override operator fun invoke(): Any = TalnolorNavigation.Target.Screen(mapScreen)
}
