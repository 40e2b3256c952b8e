/*
 * Serializable group entry mapped to the short keys msgL, icoX and jnyRef. Every field has a
 * default, so each key may be absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyGroupItem")
class JourneyGroupItem (
    @SerialName("msgL")
    val messages: List<HciInfoTextRef> = emptyList(),
    @SerialName("icoX")
    val iconId: Int? = null,
    @SerialName("jnyRef")
    val journeyRefId: Int? = null,
)
