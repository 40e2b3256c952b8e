package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a LocSearch request (HCIServiceRequest_LocSearch): the locations whose name matches
 * query (or all, filtered by locFltrL), at most maxLoc, stops and/or POIs. Values at their
 * defaults are not sent.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocSearch")
class LocSearchRequest(
    var getPOIs: Boolean = false,
    var getStops: Boolean = false,
    var locFltrL: List<LocationFilter> = emptyList(),
    var maxLoc: Int = 500,
    var query: String? = null
) : HciServiceRequest()
