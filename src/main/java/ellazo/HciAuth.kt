/*
 * Serializable auth block with a fixed serial name, where only type is required and the other
 * fields default to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIAuth")
class HciAuth(
    val type: AuthType,
    val aid: String? = null,
    val hash: String? = null,
    val mac: String? = null,
    val mic: String? = null
)
