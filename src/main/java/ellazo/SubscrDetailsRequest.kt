package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Asks for one subscription of a user (HCIServiceRequest_SubscrDetails), optionally for the events of one channel since eventsFrom. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrDetails")
class SubscrDetailsRequest(
    val subscrId: Int,
    val userId: String,
    val channelId: String? = null,
    val eventsFrom: String? = null
) : HciServiceRequest()
