/*
 * Enumerates the in/out modes, serialized under a fixed name, each printed as its code.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIInOutMode")
enum class HciInOutMode(val code: String) {
    B("B"),
    I("I"),
    N("N"),
    O("O");

    override fun toString(): String {
        return code
    }
}
