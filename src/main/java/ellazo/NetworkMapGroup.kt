package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the HCI model name; every field defaults, so empty objects decode.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCINetworkMapGroup")
class NetworkMapGroup(
    val networkMapRefL: List<Int> = emptyList(),
    val desc: String? = null,
    val name: String? = null,
)
