/*
 * Fare price mapped to short wire keys; only AMT has no default, so it is the one key a decoded
 * payload must carry.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIFarePrice")
public class HciFarePrice(

    @SerialName("AMT")
    val amount: Int,
    @SerialName("CUR")
    val currency: String? = null,
    @SerialName("VAT")
    val vat: Int = 0,
    @SerialName("VID")
    val vid: String? = null,
    @SerialName("VR")
    val vr: Int = 0
)
