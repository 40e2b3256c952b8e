package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of a UserSearch request (HCIServiceRequest_UserSearch). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_UserSearch")
class UserSearchRequest : HciRequest2()
