package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Flags of a connection reconstruction (HCIReconstructionFlags).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstructionFlags")
class HciFlags
