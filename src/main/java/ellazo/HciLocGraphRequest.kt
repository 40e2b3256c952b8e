package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only locL is required. The serial name identifies this request among HciServiceRequest subtypes when
 * encoded polymorphically.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocGraph")
internal class HciLocGraphRequest(
    val jnyFltrL: List<JourneyFilter> = emptyList(),
    val locFltrL: List<LocationFilter> = emptyList(),
    val locL: List<HciLocationData>,
    val date: String? = null,
    val findAequivalent: Boolean = false,
    val getInAndOut: Boolean = true,
    val getPasslist: Boolean = false,
    val getProductStartEndInfo: Boolean = true,
    val type: GraphType = GraphType.RT_GRAPH,
) : HciServiceRequest()
