/*
 * Serializable group types whose serial names and string values match their constant names;
 * toString returns that value.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRequestParameterGroupType")
public enum class RequestParameterGroupType(val value: String) {
    @SerialName("BAIM")
    BAIM("BAIM"),

    @SerialName("HIDDEN")
    HIDDEN("HIDDEN");

    override fun toString(): String = value
}
