/*
 * Serializable language and name pair, registered under a fixed serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGroupName")
class HciGroupName(
    val lang: String,
    val name: String
)
