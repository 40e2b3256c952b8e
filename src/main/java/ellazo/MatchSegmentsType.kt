/*
 * Lists four segment match modes, each serialized as its own constant name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchMatchSegmentsType")
public enum class MatchSegmentsType(public val value: String) {
    @SerialName("ALL")
    ALL("ALL"),

    @SerialName("CONFIG")
    CONFIG("CONFIG"),

    @SerialName("IGNORE")
    IGNORE("IGNORE"),

    @SerialName("INTERSECTION")
    INTERSECTION("INTERSECTION");

    /**
     * String interpolation gives the same text as the serialized form.
     */
    override fun toString(): String = value

}
