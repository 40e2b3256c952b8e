package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable HCI service request without own fields.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest")
open class HciRequest2
