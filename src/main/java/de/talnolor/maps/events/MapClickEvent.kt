/*
 * Pairs a GeoPoint, handed up to GeoEvent, with an isLong flag that defaults to false.
 */
package de.talnolor.maps.events

import de.talnolor.data.GeoPoint

class MapClickEvent @JvmOverloads constructor(geoPoint: GeoPoint, val isLong: Boolean = false) : GeoEvent(geoPoint)
