package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The time deviation that a connection reconstruction allows (HCIReconstructionTimeDeviation).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstructionTimeDeviation")
class HciTimes
