/*
 * Serializable weather settings, disabled by default, with optional minZoom, refresh distance and
 * elapsed thresholds.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
class WeatherConfig(
    val enabled: Boolean = false,
    val minZoom: Int? = null,
    val refreshAfterDistance: Int? = null,
    val refreshAfterElapsed: Int? = null
) {
    companion object {}
}
