package de.talnolor.maps.events

import de.talnolor.data.GeoPoint

/** A marker dragged on the map to [geoPoint] (the map component's marker drag). */
class MarkerDragEvent(geoPoint: GeoPoint) : GeoEvent(geoPoint)
