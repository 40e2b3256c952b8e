/*
 * Enum serialized under single-letter names; toString returns that same letter, so its text form
 * and serialized form match.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGisProvider")
public enum class HciGisProvider(private val value: String) {

    @SerialName("E")
    E("E"),

    @SerialName("H")
    H("H"),

    @SerialName("M")
    M("M"),

    @SerialName("U")
    U("U");

    override fun toString(): String = value
}
