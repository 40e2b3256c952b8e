package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A technical info entry of a HIM search answer (HCITechnicalInfo).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITechnicalInfo")
class TechInfoItem
