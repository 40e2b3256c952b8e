package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A link between two stops that a trip search must not use (HCIBlockedEdge). */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBlockedEdge")
class BlockedEdge(
    val fromLoc: HciLocationData? = null,
    val toLoc: HciLocationData? = null,
    val blockOnlyIfInOutAllowed: Boolean = false,
    val isBidirectional: Boolean = true
)
