/*
 * A map event that carries only a geo point, used when a marker is dragged.
 */
package de.talnolor.maps.events

import de.talnolor.data.GeoPoint

class MarkerDragEvent(geoPoint: GeoPoint) : GeoEvent(geoPoint)
