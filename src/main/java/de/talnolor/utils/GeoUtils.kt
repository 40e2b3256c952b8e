/*
 * Geographic helpers for points held as integer microdegrees (latitudeE6/longitudeE6): spherical
 * distance, initial bearing, destination point, and point-to-segment distance in a local metre
 * grid. The segment functions build that grid from distance calls, so their results are in metres.
 * Extensions on IvSection and Section pick point ranges out of gisData and pass them to
 * buildPaddedBoundingBox. nearestOrNull ranks locations by distance.
 */
@file:JvmName("GeoUtils")

package de.talnolor.utils

import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import ellazo.IvSection
import ellazo.Section
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Radius in metres (the WGS84 equatorial value), so distance and destinationPoint work in metres.
 */
const val EARTH_RADIUS = 6378137
const val EARTH_CIRCUMFERENCE = 2 * Math.PI * EARTH_RADIUS
const val DEG2RAD = Math.PI / 180.0
/**
 * Used as a divisor to turn E6 microdegree integers into degrees before converting them to
 * radians.
 */
const val MERCATOR_FACTOR = 1000000.0

/**
 * The first returned point holds the smallest latitude and longitude and the second holds the
 * largest. With no points, the Int sentinel values are returned unchanged.
 */
fun buildBoundingBox(vararg points: GeoPoint) : Array<GeoPoint> {
    var top = Int.MIN_VALUE.toDouble()
    var left = Int.MAX_VALUE.toDouble()
    var bottom = Int.MAX_VALUE.toDouble()
    var right = Int.MIN_VALUE.toDouble()

    points.forEach {
        if(left > it.latitude) left = it.latitude
        if(right < it.latitude) right = it.latitude
        if(top < it.longitude) top = it.longitude
        if(bottom > it.longitude) bottom = it.longitude
    }

    return arrayOf(
            GeoPoint(left, bottom),
            GeoPoint(right, top)
    )
}

/**
 * Returns the north-west corner (padded max latitude, padded min longitude) first, then the
 * south-east corner. An empty list makes maxOf throw. Example: latitudes 10_000_000..12_000_000
 * with topPad 0.1 give paddedMaxLat 12_200_000.
 */
fun buildPaddedBoundingBox(
    points: List<GeoPoint>,
    leftPad: Float,
    topPad: Float,
    rightPad: Float,
    bottomPad: Float
): Array<GeoPoint> {
    val maxLat = points.maxOf { it.latitudeE6 }
    val minLat = points.minOf { it.latitudeE6 }
    val maxLng = points.maxOf { it.longitudeE6 }
    val minLng = points.minOf { it.longitudeE6 }

    val latDiff = maxLat - minLat
    val lngDiff = maxLng - minLng

    // the paddings are fractions of the extent of the points
    val paddedMaxLat = (maxLat + topPad * latDiff).toInt()
    val paddedMinLat = (minLat - bottomPad * latDiff).toInt()
    val paddedMaxLng = (maxLng + rightPad * lngDiff).toInt()
    val paddedMinLng = (minLng - leftPad * lngDiff).toInt()

    return arrayOf(GeoPoint(paddedMaxLat, paddedMinLng), GeoPoint(paddedMinLat, paddedMaxLng))
}

/**
 * Spherical law of cosines: acos of the cosine of the central angle, times the radius, truncated
 * to whole metres.
 */
fun distance(point1: GeoPoint, point2: GeoPoint): Int {
    // Identical points skip the trigonometry, where rounding can push the cosine sum slightly
    // above 1.
    if (point1 == point2) return 0

    val p1 = point1.latitudeE6 * DEG2RAD / MERCATOR_FACTOR
    val p2 = point2.latitudeE6 * DEG2RAD / MERCATOR_FACTOR
    val dl = (point1.longitudeE6 - point2.longitudeE6) * DEG2RAD / MERCATOR_FACTOR
    return (Math.acos(sin(p1) * sin(p2) + cos(p1) * cos(p2) * cos(dl)) * EARTH_RADIUS).toInt()
}

/**
 * Initial great-circle heading from point1 to point2 in degrees, clockwise from north.
 */
internal fun bearing(point1: GeoPoint, point2: GeoPoint): Double {
    val lat1 = point1.latitudeE6.toDouble().div(1_000_000).let(Math::toRadians)
    val lon1 = point1.longitudeE6.toDouble().div(1_000_000).let(Math::toRadians)
    val lat2 = point2.latitudeE6.toDouble().div(1_000_000).let(Math::toRadians)
    val lon2 = point2.longitudeE6.toDouble().div(1_000_000).let(Math::toRadians)

    val dLon = lon2 - lon1

    val y = sin(dLon) * cos(lat2)
    val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
    val bearing = Math.toDegrees(atan2(y, x))

    // Maps atan2's -180..180 range to 0..360, e.g. -90 becomes 270.
    return (bearing + 360) % 360
}

/**
 * Berechnet den Punkt, der in einem definierten Abstand in Metern und einem definierten Winkel in Grad von einem Referenzpunkt aus liegt.
 */
internal fun destinationPoint(point: GeoPoint, distance: Double, angle: Float): GeoPoint {
    // Angular distance in radians. With angle 0, the atan2 term is 0, so the longitude stays the
    // same and only the latitude grows.
    val rad = distance / EARTH_RADIUS
    val radialAngle = angle * DEG2RAD
    val lat1 = DEG2RAD * point.latitudeE6 / MERCATOR_FACTOR
    val lon1 = DEG2RAD * point.longitudeE6 / MERCATOR_FACTOR

    val lat2 = asin(
            sin(lat1) * cos(rad) + cos(lat1) * sin(rad) * cos(radialAngle)
    )

    val lon2 = lon1 + atan2(
            sin(radialAngle) * sin(rad) * cos(lat1),
            cos(rad) - sin(lat1) * sin(lat2)
    )

    // The result is in degrees, not E6.
    return GeoPoint(lat2 / DEG2RAD, lon2 / DEG2RAD)
}

/**
 * The corner pc lies on the start's latitude, so xab is the east-west leg and xbb the north-south
 * leg of AB; xap and xpx are the same legs of AP. Signs then follow each coordinate direction.
 * Returns the squared perpendicular distance in square metres, or the squared distance to the
 * nearer endpoint when the foot falls outside the segment. Example: AB=(300,400), AP=(300,0) give
 * PB=(0,400), projection 160000²/250000=102400, and result 160000−102400=57600, i.e. 240 m.
 */
internal fun distancePointLineSquare(lineStart: GeoPoint, lineEnd: GeoPoint, point: GeoPoint): Double {
    // convert lat/lng/ to normal xy coordinates
    val pc = GeoPoint(lineStart.latitudeE6, lineEnd.longitudeE6)
    val pd = GeoPoint(lineStart.latitudeE6, point.longitudeE6)

    // calculate the x,y distances for further processing
    var xab = distance(pc, lineStart)
    var xbb = distance(pc, lineEnd)
    var xap = distance(pd, lineStart)
    var xpx = distance(pd, point)

    if ((lineEnd.longitudeE6 - lineStart.longitudeE6) < 0)
        xab = -xab
    if ((lineEnd.latitudeE6 - lineStart.latitudeE6) < 0)
        xbb = -xbb
    if ((point.longitudeE6 - lineStart.longitudeE6) < 0)
        xap = -xap
    if ((point.latitudeE6 - lineStart.latitudeE6) < 0)
        xpx = -xpx

    // squared length of the projection of the remaining vector onto the line
    val projection: Double
    // AP·AB. A zero-length segment gives 0 here, so no division by zero happens later.
    if (((xbb.toDouble() * xpx) + (xap.toDouble() * xab)) <= 0.0) {
        // point lies before the start of the line
        projection = 0.0
    } else {
        // The legs now form PB, the vector from the point to the line end.
        xap = xab - xap
        xpx = xbb - xpx
        val dot = ((xpx.toDouble() * xbb) + (xap.toDouble() * xab))
        // point lies beyond the end of the line if dot <= 0
        projection = if (dot <= 0.0) 0.0 else dot * dot / ((xbb.toDouble() * xbb) + (xab.toDouble() * xab))
    }

    // Rundungsfehler könnten den Wert minimal unter 0 bringen, daher wird nachgeprüft
    val distance = ((xpx.toDouble() * xpx) + (xap.toDouble() * xap)) - projection

    if(distance < 0.0)
    {
        return 0.0
    }
    
    return distance
}

/**
 * Rounds the root to whole metres and clamps it so the Int conversion cannot wrap.
 */
internal fun distancePointLine(lineStart: GeoPoint, lineEnd: GeoPoint, point: GeoPoint): Int {
    val squaredResult = distancePointLineSquare(lineStart, lineEnd, point)
    val absValue = sqrt(squaredResult)
    val value = absValue.roundToLong()
    return if(value > Int.MAX_VALUE) {
        Int.MAX_VALUE
    } else value.toInt()
}

/**
 * A null rectangle counts as containing every point; otherwise GeoRect.contains decides.
 */
fun isPointInRect(p: GeoPoint?, r: GeoRect?): Boolean = r?.contains(p) ?: true

/**
 * Uses the same local grid as distancePointLineSquare. Returns how far along the segment the
 * perpendicular foot lies, as 0..100, or -1 outside the segment.
 */
internal fun percentPerpendicularOnLine(lineStart: GeoPoint, lineEnd: GeoPoint, point: GeoPoint): Int {
    // convert lat/lng/ to normal xy coordinates
    val pc = GeoPoint(lineStart.latitudeE6, lineEnd.longitudeE6)
    val pd = GeoPoint(lineStart.latitudeE6, point.longitudeE6)

    // calculate the x,y distances for further processing
    var xab = distance(pc, lineStart)
    var xbb = distance(pc, lineEnd)
    var xap = distance(pd, lineStart)
    var xpx = distance(pd, point)

    if ((lineEnd.longitudeE6 - lineStart.longitudeE6) < 0)
        xab = -xab
    if ((lineEnd.latitudeE6 - lineStart.latitudeE6) < 0)
        xbb = -xbb
    if ((point.longitudeE6 - lineStart.longitudeE6) < 0)
        xap = -xap
    if ((point.latitudeE6 - lineStart.latitudeE6) < 0)
        xpx = -xpx

    // point lies before the start of the line
    if (((xbb.toDouble() * xpx) + (xap.toDouble() * xab)) <= 0.0) {
        return -1
    }

    // point lies beyond the end of the line
    val dot = ((xbb - xpx).toDouble() * xbb + (xab - xap).toDouble() * xab)
    if (dot <= 0.0) {
        return -1
    }

    // Distance from the foot to the line end.
    val remaining = sqrt(dot * dot / ((xbb.toDouble() * xbb) + (xab.toDouble() * xab))).roundToLong().let {
        if(it > Int.MAX_VALUE) Int.MAX_VALUE else it.toInt()
    }

    val lineLength = distance(lineStart, lineEnd)
    // Integer percentage from the start. Example: remaining 320 on a 500 m line gives
    // (180*100)/500 = 36.
    return ((lineLength - remaining) * 100) / lineLength
}

/**
 * Unlike getNavigationSectionPoints, neither index is clamped here.
 */
internal fun IvSection.getStartPoint(index: Int): GeoPoint {
    val points = gisData.points
    val location = gisData.navigationElements[index].startIndex
    return points[location]
}

@JvmOverloads
fun IvSection.getNavigationSectionPoints(
    index: Int,
    leftPad: Float = 0f,
    topPad: Float = 0f,
    rightPad: Float = 0f,
    bottomPad: Float = 0f
): Array<GeoPoint>? {
    val gis = gisData

    if (gis.navigationElements.isEmpty() || gis.points.isEmpty()) {
        return null
    }

    // index itself is not range-checked. The clamps below keep id1 ≤ id2 inside the point list,
    // e.g. startIndex 12 and endIndex 5 on 10 points both become 9.
    val n = gis.navigationElements[index]
    val max = gis.points.size - 1
    val id1 = n.startIndex.coerceIn(0, max)
    val id2 = n.endIndex.coerceIn(id1, max)

    // id2 + 1 because subList's end is exclusive and the range must include endIndex.
    val areaPoints = gis.points.subList(id1, id2 + 1)

    // Only positive pads turn the result into two padded corners; otherwise the raw range is
    // returned.
    return if(leftPad > 0f || rightPad > 0f || topPad > 0f || bottomPad > 0f) {
        buildPaddedBoundingBox(areaPoints, leftPad, topPad, rightPad, bottomPad)
    } else {
        areaPoints.toTypedArray()
    }
}

@JvmOverloads
fun Section.getPointsForZoomInMap(
    leftPad: Float = 0f,
    topPad: Float = 0f,
    rightPad: Float = 0f,
    bottomPad: Float = 0f
): Array<GeoPoint> {
    val wayPoints = ArrayList<GeoPoint>()

    // Departure & Arrival are important for the area, add them to the points
    departure.location.geoPoint?.let { wayPoints.add(it) }
    wayPoints.addAll(gisData.points)
    arrival.location.geoPoint?.let { wayPoints.add(it) }

    // Always returns two corners, even with zero pads. Without any points it throws, as
    // buildPaddedBoundingBox does.
    return buildPaddedBoundingBox(wayPoints, leftPad, topPad, rightPad, bottomPad)
}

/**
 * Returns null for an empty list. A single element is returned without measuring, even if it has
 * no geoPoint.
 */
fun List<Location>.nearestOrNull(refPoint: GeoPoint): Location? {
    return iterator().run {
        if (!hasNext()) return null

        var minElem = next()
        if (!hasNext()) return minElem

        // Locations without a geoPoint rank as Int.MAX_VALUE, so they are picked only when nothing
        // is closer.
        var minDist = minElem.geoPoint?.let { distance(refPoint, it) } ?: Int.MAX_VALUE

        do {
            val e = next()
            val distance = e.geoPoint?.let { distance(refPoint, it) } ?: Int.MAX_VALUE
            // The strict comparison keeps the earliest location on ties.
            if (minDist > distance) {
                minElem = e
                minDist = distance
            }
        } while (hasNext())

        minElem
    }
}
