/*
 * Serializable tree of journey groups, each holding items, nested subgroups and messages. Every
 * property has a default, so absent fields decode to empty lists, null or the ROOT type.
 */
package ellazo

import kotlinx.serialization.SerialName
import de.talnolor.hci.model.HCIJourneyGroupType
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyGroup")
class JourneyGroup(
    val grpItemL: List<JourneyGroupItem> = emptyList(),
    val grpL: List<JourneyGroup> = emptyList(),
    val msgL: List<GlobalMessage> = emptyList(),
    val icoX: Int? = null,
    val name: String? = null,
    val type: HCIJourneyGroupType = HCIJourneyGroupType.ROOT
)
