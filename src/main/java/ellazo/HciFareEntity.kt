/*
 * Serializable fare model mapping keys ID, ON, PN and XV to string lists; each missing key decodes
 * as empty.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIFareEntity")
class HciFareEntity(
    @SerialName("ID") val ids: List<String> = listOf(),
    @SerialName("ON") val ons: List<String> = listOf(),
    @SerialName("PN") val pns: List<String> = listOf(),
    @SerialName("XV") val xvs: List<String> = listOf()
)
