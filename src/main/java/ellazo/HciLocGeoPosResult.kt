package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Locations near a position (HCIServiceResult_LocGeoPos), each with its distance from the
 * centre; the lists are empty when the answer leaves them out.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocGeoPos")
class HciLocGeoPosResult(
    val common: CommonData? = null,
    val locL: List<HciLocationData> = emptyList(),
    val techMsgL: List<String> = emptyList()
) : HciResultBase()
