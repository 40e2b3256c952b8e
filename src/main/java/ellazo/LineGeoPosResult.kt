package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a LineGeoPos request (HCIServiceResult_LineGeoPos). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LineGeoPos")
class LineGeoPosResult : HciResultBase()
