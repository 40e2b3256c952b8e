/*
 * Models a GIS search service request for kotlinx.serialization, tagged by its SerialName; date
 * and time are optional, and coordinate snapping defaults to true.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_GisSearch")
class GisSearchRequest(val refLoc: HciLocationData, val strategy: Strategy, val preselectionL: List<HciRoutingPreselection>, val date: String? = null, val snapCoordinates: Boolean = true, val time: String? = null) : HciServiceRequest()
