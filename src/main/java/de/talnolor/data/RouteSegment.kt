package de.talnolor.data

import de.talnolor.utils.GooglePolylineUtils
import kotlinx.serialization.Serializable

/**
 * A segment of a route that has its own style and is encoded
 * @param pointsSequence the sequence of points defining the route segment as sequence of [GeoPoint]s
 * @param line the style for this segment
 * @param locations (optional) the map assigning each point index (int value) of the [googleCodedPoly] to a [Location].
 *        Note: locations may not be assigned to all indices
 * @param googleCoddedPoly the segment encoded as a Google polyline (see [GooglePolylineUtils])
 */
@Serializable(with = GisRouteSegmentGoogleCodingSerializer::class)
class RouteSegment private constructor(pointsSequence: List<GeoPoint>?, val line: RouteStyle?, val locations: Map<Int, Location>?, private val googleCoddedPoly: String?)
{
    /**
     * The polyline is encoded from these points while the object is built, so a segment made this
     * way always carries both forms.
     */
    constructor(pointsSequence: List<GeoPoint>, line: RouteStyle?) : this(pointsSequence, line, null, null)

    /** the sequence of points defining the route segment as sequence of [GeoPoint]s */
    private val gisRoute: Lazy<List<GeoPoint>> = lazy {
        // Given points are used as they are; a segment built only from a polyline decodes it on
        // the first call to getGisRoute, not before.
        pointsSequence ?: GooglePolylineUtils.decode(googleCoddedPoly)
    }

    init
    {
        // Runs before the googleCodedPoly initializer below, so a segment with neither input fails
        // here instead of inside encode or decode.
        require(pointsSequence != null || googleCoddedPoly != null)
        { "at least one of the following params must be defined: pointsSequence, googleCoddedPoly" }
    }

    /** the segment encoded as a Google polyline; encoded from the points if it was not given */
    val googleCodedPoly = googleCoddedPoly ?: GooglePolylineUtils.encode(getGisRoute())

    /**
     *  @param line the style for this segment
     *  @param googleCoddedPoly the segment encoded as a Google polyline (see [GooglePolylineUtils])
     *  @param locations (optional) the map assigning each point index (int value) of the [googleCodedPoly] to a [Location].
     *  Note: locations may not be assigned to all indices
     */
    constructor(line: RouteStyle?, googleCoddedPoly: String, locations: Map<Int, Location>?) : this(null, line, locations, googleCoddedPoly)

    /**
     * Returns all the points contained in this route segment
     */
    fun getGisRoute(): List<GeoPoint>
    {
        return gisRoute.value
    }

    /**
     * Points are not compared, only style, locations and the polyline. A segment built from points
     * equals one built from the same encoded string.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is RouteSegment) return false
        if (line != other.line) return false
        if (locations != other.locations) return false
        if (googleCodedPoly != other.googleCodedPoly) return false
        return true
    }

    /**
     * Uses the same three fields as equals, so equal segments hash alike.
     */
    override fun hashCode(): Int
    {
        var result = line?.hashCode() ?: 0
        result = 31 * result + (locations?.hashCode() ?: 0)
        result = 31 * result + (googleCodedPoly?.hashCode() ?: 0)
        return result
    }

    companion object
    {
    }
}
