/*
 * Serializable enum of sub-group selection modes, registered under a fixed serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubGroupSelectionMode")
enum class SubGroupSelectionMode(private val label: String) {
    M("M"),
    S("S"),
    U("U");

    /**
     * The label equals the constant's name for all three values.
     */
    override fun toString(): String {
        return label
    }
}
