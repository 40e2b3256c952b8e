package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a CheckInTripStore request (HCIServiceResult_CheckInTripStore). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_CheckInTripStore")
class CheckInTripStoreResult : HciResultBase()
