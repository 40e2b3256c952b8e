package ellazo

import de.talnolor.data.GeoPoint
import de.talnolor.data.RouteSegment

/**
 * All points of the segments, in order.
 */
fun List<RouteSegment>.toGeoPoints(): List<GeoPoint> = flatMap { it.getGisRoute() }
