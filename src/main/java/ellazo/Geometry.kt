/*
 * Sealed base for GeoJSON geometries, serialized under the given serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.haconmap.api.geojson.Geometry")
sealed class Geometry : GeoJson()
