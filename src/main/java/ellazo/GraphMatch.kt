/*
 * Serializable record of a location with floor info, an integer distance and optional route info.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGraphMatch")
class GraphMatch(
    val matchPt: HciLocationFloorInfo,
    val dist: Int,
    val affPolyGrp: RouteInfo? = null
)
