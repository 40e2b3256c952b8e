/*
 * Serializable longitude and latitude pair, stored as doubles under a fixed serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.haconmap.api.geojson.GeoPointSurrogate")
data class GeoPointSurrogate(val longitude: Double, val latitude: Double)
