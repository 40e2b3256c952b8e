package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Time deviation that a connection reconstruction allows (HCIReconstructionTimeDeviation).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstructionTimeDeviation")
class HciTimes
