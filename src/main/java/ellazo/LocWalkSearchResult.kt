package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a LocWalkSearch request (HCIServiceResult_LocWalkSearch). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocWalkSearch")
class LocWalkSearchResult : HciResultBase()
