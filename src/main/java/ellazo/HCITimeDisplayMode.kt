/*
 * Enumerates time display modes by their wire codes, so each constant serializes as the code
 * string it also carries as type.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITimeDisplayMode")
enum class HCITimeDisplayMode(val type: String) {
    @SerialName("ABS") ABS("ABS"),
    @SerialName("CNT") CNT("CNT"),
    @SerialName("DLT") DLT("DLT"),
    @SerialName("DUR_HMM") DUR_HMM("DUR_HMM"),
    @SerialName("DUR_MIN") DUR_MIN("DUR_MIN"),
    @SerialName("HIDE") HIDE("HIDE"),
    @SerialName("TXT") TXT("TXT");
    /**
     * Returns the wire code, so string output matches the serialized form.
     */
    override fun toString() = type
}
