package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The flags of a connection reconstruction (HCIReconstructionFlags). Its callers read none of its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstructionFlags")
class HciFlags
