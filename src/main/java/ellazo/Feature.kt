/*
 * Serializable GeoJSON-style feature, tagged "Feature", holding an optional geometry and raw JSON
 * properties.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("Feature")
data class Feature(
    val geometry: Geometry? = null,
    val properties: JsonObject? = null,
) : GeoJsonObject()
