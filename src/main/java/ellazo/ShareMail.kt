/*
 * Serializable mail-share request that needs a receiver address and can also carry a comment, a
 * sender address and a sender name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIShareMail")
class ShareMail(
    val recvAddr: String,
    val comment: String? = null,
    val sendAddr: String? = null,
    val sendName: String? = null
)
