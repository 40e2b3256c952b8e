package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Simplified train composition group
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISimpleTrainCompositionGroup")
class HCISimpleTrainCompositionGroup(
    val carL: List<Int> = emptyList(),
    val liXL: List<Int> = emptyList(),
    val dest: String? = null
)
