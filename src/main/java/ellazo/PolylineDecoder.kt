package ellazo

import de.talnolor.data.GeoPoint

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
        val points = ArrayList<GeoPoint>()
        var position = 0
        var latitude = 0
        var longitude = 0
        fun next(): Int {
            var result = 0
            var shift = 0
            var chunk: Int
            do {
                chunk = encoded[position++].code - 63
                result = result or ((chunk and 0x1f) shl shift)
                shift += 5
            } while (chunk >= 0x20)
            return if (result and 1 != 0) (result shr 1).inv() else result shr 1
        }
        while (position < encoded.length) {
            val y = next()
            val x = next()
            latitude = if (delta) latitude + y else y
            longitude = if (delta) longitude + x else x
            points.add(GeoPoint(latitude * 10, longitude * 10))
        }
        return points
    }
}
