/*
 * Serializable comfort class enum whose toString returns its label, which here equals the constant
 * name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffComfortClass")
enum class TariffComfortClass(val label: String) {
    FIRST("FIRST"),
    SECOND("SECOND");

    override fun toString(): String {
        return label
    }
}
