package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The graph of one product in a journey or location graph answer (HCIProductGraph). Its callers read none of its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIProductGraph")
class ProductGraph
