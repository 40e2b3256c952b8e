/*
 * Serializable geographic data entry: a data string and its GeoDataType, with optional id and zoom
 * bounds.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoData")
class GeoData(
    val data: String,
    val type: GeoDataType,
    val id: String? = null,
    val maxZoom: Int? = null,
    val minZoom: Int? = null
) {

}
