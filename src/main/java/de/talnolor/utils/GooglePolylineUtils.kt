/*
 * Converts point lists to encoded text and back. Both directions keep running totals, so each
 * written value is a difference, and share the per-value steps in encodeValue and decodeValue.
 * Decoded points come back in micro-degrees, but only in multiples of ten.
 */
package de.talnolor.utils

import de.talnolor.data.GeoPoint

/**
 * Google encoded polyline format: coordinates in 1e-5 degrees, each as the signed difference to
 * the point before, written in 5-bit chunks offset by 63.
 */
object GooglePolylineUtils {

    @JvmStatic
    fun encode(points: List<GeoPoint>): String {
        val out = StringBuilder()
        var lastLat = 0
        var lastLon = 0
        for (point in points) {
            // Micro-degrees become 1e-5 degrees, rounded: 52520008 gives 5252001.
            val lat = Math.round(point.latitudeE6 / 10.0).toInt()
            val lon = Math.round(point.longitudeE6 / 10.0).toInt()
            // The first point is written against zero, and each later one against the point before
            // it.
            encodeValue(lat - lastLat, out)
            encodeValue(lon - lastLon, out)
            lastLat = lat
            lastLon = lon
        }
        return out.toString()
    }

    @JvmStatic
    fun decode(encoded: String?): List<GeoPoint> {
        val points = ArrayList<GeoPoint>()
        if (encoded == null) {
            return points
        }
        var index = 0
        var lat = 0
        var lon = 0
        while (index < encoded.length) {
            val dLat = decodeValue(encoded, index)
            index = dLat.second
            val dLon = decodeValue(encoded, index)
            index = dLon.second
            lat += dLat.first
            lon += dLon.first
            points.add(GeoPoint(lat * 10, lon * 10))
        }
        return points
    }

    private fun encodeValue(value: Int, out: StringBuilder) {
        // Folds the sign into the lowest bit: 3 gives 6, and -1 gives 1.
        var v = if (value < 0) (value shl 1).inv() else value shl 1
        // Writes five bits at a time, lowest first, with 0x20 marking that more follow: 40 gives
        // 103, then 64.
        while (v >= 0x20) {
            out.append(((0x20 or (v and 0x1f)) + 63).toChar())
            v = v ushr 5
        }
        out.append((v + 63).toChar())
    }

    /** Returns the value starting at index, and the index after it. */
    internal fun decodeValue(encoded: String, start: Int): Pair<Int, Int> {
        var index = start
        var result = 0
        var shift = 0
        var b: Int
        do {
            b = encoded[index++].code - 63
            result = result or ((b and 0x1f) shl shift)
            shift += 5
        } while (b >= 0x20 && index < encoded.length)
        // Undoes the sign folding: 1 gives -1, and 6 gives 3.
        val value = if (result and 1 != 0) (result shr 1).inv() else result shr 1
        return Pair(value, index)
    }
}
