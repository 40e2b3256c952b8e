/*
 * Serializable service request carrying a user id under a fixed serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrUserDelete")
class SubscrUserDeleteRequest (
    val userId: String,
) : HciServiceRequest() {

}
