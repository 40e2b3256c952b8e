package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Talnolor Request for requesting completing a gis route
 *
 * @property arrLoc
 * arrival location data
 * @property depLoc
 * departure location data
 * @property gisFltrL
 * Gis options e.g beeline
 * @property date
 * departure date
 * @property time
 * departure time
 * @property frwd
 * search forward
 * @property polyline
 * include poly line in routes
 * @property description
 * include description in routes
 * @property eco
 * show energy consumption
 * @property trafficMsg
 * show traffic messages
 * @property gisCtx
 * gis context e.g car
 * @property mode
 * calcMode
 * @property type
 * routeType
 */
@Serializable
class GisRouteRequest2(
    @SerialName("getDescription")
    val description: Boolean,
    @SerialName("getPolyline")
    val polyline: Boolean,
    val arrLoc: HciLocationData? = null,
    val depLoc: HciLocationData? = null,
    val gisFltrL: List<GisFilter> = listOf(),
    val date: String? = null,
    val frwd: Boolean = false,
    @SerialName("getEco")
    var eco: Boolean = false,
    @SerialName("getTrafficMsg")
    val trafficMsg: Boolean = true,
    @SerialName("gisCtx")
    var gisCtx: String? = null,
    val mode: GisRouteMode = GisRouteMode.U,
    val time: String? = null,
    val type: GisRouteType = GisRouteType.U
) : HciServiceRequest()
