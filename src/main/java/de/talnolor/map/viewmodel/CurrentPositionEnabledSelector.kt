/*
 * Reads the current-position flag from a MapConfiguration as a reusable one-argument function
 * object.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapConfiguration

internal object CurrentPositionEnabledSelector : Function1<MapConfiguration, Boolean> {
    override fun invoke(configuration: MapConfiguration): Boolean {
        return configuration.isCurrentPositionEnabled
    }
}
