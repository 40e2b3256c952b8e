/*
 * Decides whether the navigation drawer is enabled for a map configuration, using global
 * MainConfig settings.
 */
package de.talnolor.map.viewmodel

import de.talnolor.app.MainConfig
import de.talnolor.maps.data.MapConfiguration

internal object NavigationDrawerEnabledSelector : Function1<MapConfiguration, Boolean> {
    override fun invoke(configuration: MapConfiguration): Boolean {
        // Both must hold; the drawer setting is read with true passed as its fallback.
        return MainConfig.instance.isMapScreenHideActionBar(configuration.name)
                && MainConfig.instance.getBoolean("USE_NAVIGATION_DRAWER", true)
    }
}
