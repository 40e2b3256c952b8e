/*
 * Serializable walk circle with zoom bounds, whose radius comes from meters, or from minutes when
 * meters are zero.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

@Serializable
data class WalkCircle(
        var meterRadius: Float = 0f,
        var minuteRadius: Float = 0f,
        var minZoomLevel: Float,
        var maxZoomLevel: Float,
        var textResName: String? = null
)

fun WalkCircle.calculateRadius(): Float {
    /**
     * A zero meter radius falls back to minutes, so 10 minutes gives 500 meters.
     */
    return if (meterRadius == 0f) minutesToMeter(minuteRadius) else meterRadius
}

// Converts walking minutes to meters at 50 meters per minute
private fun minutesToMeter(minutes: Float): Float {
    return minutes * 50
}
