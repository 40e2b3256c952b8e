package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a ChatMessageSearch request (HCIServiceResult_ChatMessageSearch). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_ChatMessageSearch")
class ChatMessageSearchResult : HciResultBase()
