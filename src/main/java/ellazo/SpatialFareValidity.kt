/*
 * Serializable record whose properties map to short wire keys such as "VL" and "DL"; each has a
 * default, so absent keys give an empty list or null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISpatialFareValidity")
class SpatialFareValidity(
        @SerialName(value = "VL")
        val validityVl: List<Int> = emptyList(),
        @SerialName(value = "DL")
        val dayLimit: Int? = null,
        @SerialName(value = "DS")
        val dayStart: Int? = null,
        @SerialName(value = "OL")
        val operatorLimit: Int? = null,
        @SerialName(value = "OS")
        val operatorStart: Int? = null,
        @SerialName(value = "RI")
        val routeInfo: Int? = null
)
