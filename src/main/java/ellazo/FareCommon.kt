/*
 * Serializable fare data read from the FEL key, empty when that key is absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIFareCommon")
class FareCommon(
    @SerialName("FEL")
    val fareElements: List<HciFareEntity> = emptyList()
)
