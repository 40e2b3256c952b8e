package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a GeoFeatureGeoPos request (HCIServiceResult_GeoFeatureGeoPos). Only the frame serializer names it, and no job reads or sets
 * its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_GeoFeatureGeoPos")
class GeoFeatureGeoPosResult : HciResultBase()
