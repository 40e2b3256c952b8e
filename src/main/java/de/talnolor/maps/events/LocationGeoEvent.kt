package de.talnolor.maps.events

import de.talnolor.data.Location
import de.talnolor.maps.LocationParams

/**
 * A click on a location's marker, with the params the marker was drawn with.
 */
class LocationGeoEvent(val location: Location, val locationParams: LocationParams?) : GeoEvent(location.geoPoint)
