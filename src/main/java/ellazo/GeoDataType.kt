/*
 * Serializable enum with one constant, GEO_JSON, serialized and printed by its label.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoDataType")
enum class GeoDataType(val label: String) {
    @SerialName("GeoJSON")
    GEO_JSON("GeoJSON");

    override fun toString(): String = label
}
