/*
 * A map event at a location's geo point that also carries its optional marker parameters.
 */
package de.talnolor.maps.events

import de.talnolor.data.Location
import de.talnolor.maps.LocationParams

class LocationGeoEvent(val location: Location, val locationParams: LocationParams?) : GeoEvent(location.geoPoint)
