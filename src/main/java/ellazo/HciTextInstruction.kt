/*
 * Serializable text instruction model mapping the id, mode and type keys to required properties;
 * the locX, prodX and urlX integers are optional and default to null when absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITextInstruction")
class HciTextInstruction(
    @SerialName("id") val instructionId: String,
    @SerialName("mode") val mode: TextInstructionMode,
    @SerialName("type") val type: TextInstructionType,
    @SerialName("locX") val locX: Int? = null,
    @SerialName("prodX") val prodX: Int? = null,
    @SerialName("urlX") val urlX: Int? = null
)
