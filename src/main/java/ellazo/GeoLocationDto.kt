/*
 * Serializable coordinate pair; lat and lng are both required non-null doubles.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
data class GeoLocationDto(val lat: Double, val lng: Double)
