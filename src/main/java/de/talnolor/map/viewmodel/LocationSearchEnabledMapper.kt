/*
 * Maps a map configuration to its location-search flag.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapConfiguration

internal object LocationSearchEnabledMapper : Function1<MapConfiguration, Boolean> {
    override fun invoke(p1: MapConfiguration): Boolean = p1.isLocationSearchEnabled
}
