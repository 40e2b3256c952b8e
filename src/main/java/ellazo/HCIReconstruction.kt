/*
 * Serializable reconstruction. Section parts default to an empty list, conId, ctx and date default
 * to null, and the behaviour defaults to OC. Only ctx and date can be reassigned.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstruction")
class HCIReconstruction(val secDataL: List<TrackSectionPart> = listOf(),
    val conId: String? = null,
   var ctx: String? = null,
   var date: String? = null,
    val rBhv:ReconstructionBehaviour = ReconstructionBehaviour.OC) {
}
