/*
 * Enumerates service warning codes, and each constant's serial name and code are the same string,
 * so the serialized form, code and toString all match.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceWarning")
enum class HciServiceWarning(val code: String) {
    @SerialName("H887")
    H_887("H887"),
    @SerialName("H889")
    H_889("H889"),
    @SerialName("H9230")
    H_9230("H9230"),
    @SerialName("OK")
    OK("OK"),
    @SerialName("TOO_MANY")
    TOO_MANY("TOO_MANY"),
    @SerialName("TOO_MANY_REQUEST_ELEMENTS")
    TOO_MANY_REQUEST_ELEMENTS("TOO_MANY_REQUEST_ELEMENTS"),
    @SerialName("TOO_MANY_SCROLL_CTX")
    TOO_MANY_SCROLL_CTX("TOO_MANY_SCROLL_CTX"),
    ;

    /**
     * Returns the code rather than the constant name, so H_887 prints as H887.
     */
    override fun toString(): String {
        return code
    }
}
