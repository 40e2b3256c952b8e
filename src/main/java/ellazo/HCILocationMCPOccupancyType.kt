/*
 * Lists the occupancy type codes of a location, each serialized under its own code, which toString
 * also returns.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationMCPOccupancyType")
enum class HCILocationMCPOccupancyType(val label: String) {
    @SerialName("A")
    A("A"),
    @SerialName("E")
    E("E"),
    @SerialName("N")
    N("N"),
    @SerialName("U")
    U("U");

    override fun toString() = label
}
