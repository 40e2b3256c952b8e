package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a CheckInLocationSearch request (HCIServiceResult_CheckInLocationSearch). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_CheckInLocationSearch")
class CheckInLocationSearchResult : HciResultBase()
