/*
 * Serializable enum of style codes whose toString returns each constant's label, which here equals
 * its name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIStyleType")
public enum class StyleType(private val label: String) {
    B("B"),
    BI("BI"),
    I("I"),
    N("N"),
    U("U");

    override fun toString(): String {
        return label
    }
}
