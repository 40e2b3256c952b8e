/*
 * Four message display types for kotlinx serialization, each encoded under its own constant name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIMessageDisplayType")
enum class MessageDisplayType(val label: String) {
    @SerialName("COL")
    COL("COL"),

    @SerialName("EXP")
    EXP("EXP"),

    @SerialName("HIDE")
    HIDE("HIDE"),

    @SerialName("U")
    U("U"),
    ;

    /**
     * Printing gives the label, which matches the encoded name.
     */
    override fun toString(): String = label
}
