package ellazo

import de.talnolor.data.GeoPoint
import de.talnolor.utils.GooglePolylineUtils

/**
 * The points of a polyline group: each polyline of the group (polyXL, indexes into the common
 * data's polyL) as its encoded coordinates (crdEncYX: latitude and longitude in 1e-5 degrees, each
 * a signed value in 5-bit groups offset by 63; with delta, each pair counts from the one before).
 */
object PolylineDecoder {
    @JvmStatic
    fun decode(group: PolyG, common: CommonData): List<GeoPoint> {
        val points = ArrayList<GeoPoint>()
        for (index in group.polyXL) {
            val polyline = common.polylines.getOrNull(index) ?: continue
            points.addAll(decode(polyline.crdEncYX ?: continue, polyline.delta))
        }
        return points
    }

    private fun decode(encoded: String, delta: Boolean): List<GeoPoint> {
        if (delta) return GooglePolylineUtils.decode(encoded)
        val points = ArrayList<GeoPoint>()
        var position = 0
        while (position < encoded.length) {
            val y = GooglePolylineUtils.decodeValue(encoded, position)
            val x = GooglePolylineUtils.decodeValue(encoded, y.second)
            position = x.second
            points.add(GeoPoint(y.first * 10, x.first * 10))
        }
        return points
    }
}
