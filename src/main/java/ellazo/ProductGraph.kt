package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The graph of one product in a journey or location graph answer (HCIProductGraph).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIProductGraph")
class ProductGraph
