package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Asks for the push user's settings and channels (HCIServiceRequest_SubscrUserDetails). */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrUserDetails")
class SubscrUserDetailsRequest(
    val userId: String
) : HciServiceRequest()
