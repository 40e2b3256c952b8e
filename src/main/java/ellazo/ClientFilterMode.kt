/*
 * Serializable two-value enum; each entry serializes under the same string it holds in value, and
 * toString returns that string.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterMode")
enum class ClientFilterMode(val value: String) {
    @SerialName(value = "EXC")
    EXC("EXC"),
    @SerialName(value = "INC")
    INC("INC"),
    ;

    override fun toString(): String = value
}
