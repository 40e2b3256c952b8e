package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A node of a journey tree result (HCIJourneyTreeNode): its name, type and level, the references to
 * its parent and children within the result's node list, and its product, icon and HIM messages.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTreeNode")
class JnyTreeNode(
    val childRefL: List<Int> = emptyList(),
    val himIdL: List<String> = emptyList(),
    val icoX: Int? = null,
    val name: String? = null,
    val parRefX: Int? = null,
    val pid: String? = null,
    val prodX: Int? = null,
    val type: JourneyTreeNodeType? = null,
    val level: Int = -1,
)
