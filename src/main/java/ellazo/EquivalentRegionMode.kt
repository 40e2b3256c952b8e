/*
 * Serializable enum of region match modes; toString returns each constant's label, which here
 * equals its name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchMatchEquivalentRegionMode")
enum class EquivalentRegionMode(private val label: String) {
    CONFIG("CONFIG"),
    EQUIVALENTS("EQUIVALENTS"),
    EQUI_MAINMAST("EQUI_MAINMAST"),
    EQUI_META("EQUI_META"),
    MASTS("MASTS"),
    NONE("NONE");

    override fun toString() = this.label
}
