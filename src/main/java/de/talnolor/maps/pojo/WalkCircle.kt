package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * Decoding requires both zoom levels; missing other fields take their defaults.
 */
@Serializable
data class WalkCircle(
        var meterRadius: Float = 0f,
        var minuteRadius: Float = 0f,
        var minZoomLevel: Float,
        var maxZoomLevel: Float,
        var textResName: String? = null
)
