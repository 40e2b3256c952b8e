/*
 * Serializable view modes. toString returns the label, which for every constant equals its name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationViewMode")
enum class LocationViewMode (val label: String) {

    LI("LI"),

    LO("LO"),

    NI("NI"),

    PO("PO"),

    SB("SB"),

    SI("SI"),

    TI("TI");

    override fun toString() = label
}
