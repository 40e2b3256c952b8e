/*
 * Serializable enum of passlist modes. Each constant's serial name and toString value is its code:
 * ALL, IMP or OFF.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPasslistMode")
enum class HCIPasslistMode(val serialName: String) {
    @SerialName("ALL")
    ALL("ALL"),

    @SerialName("IMP")
    IMP("IMP"),

    @SerialName("OFF")
    OFF("OFF");

    override fun toString(): String {
        return serialName
    }
}
