package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a LineSearch request (HCIServiceResult_LineSearch). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LineSearch")
class LineSearchResult : HciResultBase()
