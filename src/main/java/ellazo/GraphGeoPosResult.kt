package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a GraphGeoPos request (HCIServiceResult_GraphGeoPos). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_GraphGeoPos")
class GraphGeoPosResult : HciResultBase()
