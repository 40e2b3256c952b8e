/*
 * Serializable settings with optional flags and times and a combined-comparison switch that
 * defaults to true.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstructionSettings")
class HciReconstructionSettings(
        val flags: HciFlags? = null,
        val times: HciTimes? = null,
        val useCombinedComparison: Boolean = true
)
