/*
 * Serializable enum of carrier codes, each backed by a code string.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoCarrierType")
public enum class HCIEcoCarrierType(private val code: String) {
    BEE("BEE"),
    IMT("IMT"),
    PFT("PFT"),
    PRT("PRT"),
    PTM("PTM"),
    PUT("PUT"),
    ;

    /**
     * Returns the stored code, which here is always the same text as the constant's name.
     */
    override fun toString(): String = code
}
