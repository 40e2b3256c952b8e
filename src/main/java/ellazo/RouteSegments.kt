/*
 * Joins the GIS route points of every segment, in list order, into one list.
 */
package ellazo

import de.talnolor.data.GeoPoint
import de.talnolor.data.RouteSegment

fun List<RouteSegment>.toGeoPoints(): List<GeoPoint> = flatMap { it.getGisRoute() }
