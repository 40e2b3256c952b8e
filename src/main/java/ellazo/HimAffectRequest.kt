package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of a HimAffect request (HCIServiceRequest_HimAffect). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_HimAffect")
class HimAffectRequest : HciRequest2()
