package ellazo

import de.talnolor.data.GeoPoint

/**
 * The points of a line on the map, in drawing order (MapLine's geometry). The list is the line's own:
 * MapLine.getLineAsList hands it out, and points added to it extend the line.
 */
class GeoLine(points: List<GeoPoint>) {

    @JvmField
    val points: MutableList<GeoPoint> = ArrayList(points)

    constructor(start: GeoPoint) : this(listOf(start))
}
