/*
 * Journey tree node types, serialized by their one-letter code; toString returns the same code, so
 * printed and serialized forms match.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTreeNodeType")
enum class JourneyTreeNodeType(val value: String) {
    @SerialName("C") C("C"),
    @SerialName("D") D("D"),
    @SerialName("L") L("L"),
    @SerialName("O") O("O"),
    @SerialName("P") P("P"),
    @SerialName("U") U("U");

    override fun toString(): String {
        return value
    }
}
