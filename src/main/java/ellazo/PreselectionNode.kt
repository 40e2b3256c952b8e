/*
 * Serializable preselection node where only loc is required; edges default to empty and id to
 * null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPreselectionNode")
class PreselectionNode(
    val loc: HciLocationData,
    val edges: List<PreselectionEdge> = emptyList(),
    val id: String? = null,
) {
    companion object
}
