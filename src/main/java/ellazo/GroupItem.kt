package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A product group of a server info result's group lists (HCIGroup): its journey filters and sub-groups. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGroup")
class GroupItem(
    val enabled: Boolean? = null,
    val jnyFltrL: List<JourneyFilter> = emptyList(),
    val subgroupL: List<GroupItem> = emptyList(),
)
