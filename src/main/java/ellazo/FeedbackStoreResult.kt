package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a FeedbackStore request (HCIServiceResult_FeedbackStore). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_FeedbackStore")
class FeedbackStoreResult : HciResultBase()
