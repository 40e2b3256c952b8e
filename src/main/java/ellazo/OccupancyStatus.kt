/*
 * Serializable enum of occupancy status codes. Each constant serializes under its own code, and
 * toString returns that same code.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIOccupancyStatus")
enum class OccupancyStatus(private val label: String) {

    @SerialName("H")
    H("H"),

    @SerialName("L")
    L("L"),

    @SerialName("M")
    M("M"),

    @SerialName("NA")
    NA("NA"),

    @SerialName("U")
    U("U");

    override fun toString(): String = label
}
