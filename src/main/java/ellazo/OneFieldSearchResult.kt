package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a OneFieldSearch request (HCIServiceResult_OneFieldSearch). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_OneFieldSearch")
class OneFieldSearchResult : HciResultBase()
