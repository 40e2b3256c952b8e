package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of a SubscrChannelSendDetails request (HCIServiceRequest_SubscrChannelSendDetails). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrChannelSendDetails")
class SubscrChannelSendDetailsRequest : HciRequest2()
