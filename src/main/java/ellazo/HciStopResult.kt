package ellazo

import de.talnolor.hci.model.HCIStationBoardType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A station board (HCIServiceResult_StationBoard): its journeys, each with the board's stop and
 * day, the common data they index, and whether it lists departures or arrivals.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_StationBoard")
class HciStopResult(
    val common: CommonData? = null,
    @SerialName("jnyL") @JvmField val journeys: List<Journey> = emptyList(),
    @SerialName("type") @Serializable(with = HciStationBoardTypeSerializer::class)
    @JvmField val tripType: HCIStationBoardType = HCIStationBoardType.DEP,
    /** The board's messages: references into the common data's remarks and HIM messages. */
    @SerialName("msgL") @JvmField val messages: List<HciInfoTextRef> = emptyList()
) : HciResultBase() {
    @Transient @JvmField val stops: List<Journey> = journeys
}
