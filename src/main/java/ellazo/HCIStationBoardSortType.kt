/*
 * An enum of three station-board sort keys, where each constant's serial name and label equal its
 * own name, so toString matches the serialized form.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIStationBoardSortType")
enum class HCIStationBoardSortType(val label: String) {
    @SerialName("EVAID")
    EVAID("EVAID"),

    @SerialName("PT")
    PT("PT"),

    @SerialName("RT")
    RT("RT");

    override fun toString(): String = label
}
