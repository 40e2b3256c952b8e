/*
 * Identity transform for map data: it returns the same instance it was given.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapData

internal object MapDataIdentity : Function1<MapData, MapData> {
    override fun invoke(p1: MapData): MapData = p1
}
