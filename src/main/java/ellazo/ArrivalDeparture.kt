/*
 * Serializable enum whose serial names equal its labels, so toString returns exactly the encoded
 * text.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationDataType")
enum class ArrivalDeparture(val label: String) {
    @SerialName("ARR")
    ARR("ARR"),

    @SerialName("DEP")
    DEP("DEP");

    override fun toString(): String = label
}
