/*
 * Serializable enum of reconstruction behaviours. Each constant serializes as, and prints through
 * toString, its code: AR, OC or U.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstructionBehaviour")
enum class HCIReconstructionBehaviour(val serialName: String) {
    @SerialName("AR")
    AR("AR"),

    @SerialName("OC")
    OC("OC"),

    @SerialName("U")
    U("U");

    override fun toString(): String {
        return serialName
    }
}
