package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Lists the subscriptions of a user (HCIServiceRequest_SubscrSearch), only their ids if onlySubIds. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrSearch")
class SubscrSearchRequest(
    val userId: String,
    val onlySubIds: Boolean = false
) : HciServiceRequest()
