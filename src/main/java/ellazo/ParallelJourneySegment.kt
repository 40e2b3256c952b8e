/*
 * Serializable segment record; every field has a default, so absent fields decode as null or
 * HCIParallelJourneyType.UNDEF.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIParallelJourneySegment")
class ParallelJourneySegment(
    val fLocX: Int? = null,
    val jid: String? = null,
    val tLocX: Int? = null,
    val type: HCIParallelJourneyType = HCIParallelJourneyType.UNDEF
)
