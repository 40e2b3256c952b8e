package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Journeys under way in an area at a time (HCIServiceResult_JourneyGeoPos), each at its
 * position; the list is empty when the answer leaves it out.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyGeoPos")
class JourneyGeoPosResult(
    val common: CommonData? = null,
    val jnyL: List<Journey> = emptyList()
) : HciResultBase()
