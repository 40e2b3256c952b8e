package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Deletes one subscription of a user (HCIServiceRequest_SubscrDelete). */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrDelete")
class SubscrDeleteRequest(
    val subscrId: Int,
    val userId: String
) : HciServiceRequest()
