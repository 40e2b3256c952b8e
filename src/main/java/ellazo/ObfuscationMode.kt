/*
 * Enum encoded by its SerialName values, which equal the constant names. toString returns that
 * same text.
 */
package ellazo

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("de.talnolor.hci.model.HCIObfuscationMode")
enum class ObfuscationMode(private val displayName: String) {
    @SerialName("ADDRESS_HNUM")
    ADDRESS_HNUM("ADDRESS_HNUM"),

    @SerialName("OFF")
    OFF("OFF"),

    @SerialName("SERVER_DEFAULT")
    SERVER_DEFAULT("SERVER_DEFAULT");

    /**
     * Returns the serialized name, so string output matches the encoded value.
     */
    override fun toString(): String = displayName
}
