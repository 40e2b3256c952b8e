/*
 * Lists the message style codes, each serialized under its one-letter code and printed by toString
 * as that same code.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIMessageStyleType")
enum class HCIMessageStyleType(val label: String) {
    @SerialName("C")
    C("C"),
    @SerialName("I")
    I("I"),
    @SerialName("M")
    M("M"),
    @SerialName("U")
    U("U");

    override fun toString() = label
}
