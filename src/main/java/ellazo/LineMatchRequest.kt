package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of a LineMatch request (HCIServiceRequest_LineMatch). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LineMatch")
class LineMatchRequest : HciRequest2()
