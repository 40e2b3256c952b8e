package ellazo

import de.talnolor.hci.model.HCIStationBoardType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object HciStationBoardTypeSerializer : HciModelEnumSerializer<HCIStationBoardType>(HCIStationBoardType::class.java)

/**
 * Departures or arrivals of a stop (HCIServiceRequest_StationBoard): the stop, optionally a
 * direction that the journeys must pass, the board's type, the date and time it starts at and how
 * long it covers (minutes, 0 for the server's default), at most maxJny journeys, filtered by the
 * journey filters. Values at their defaults are not sent.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_StationBoard")
class StationBoardRequest(
    var stbLoc: HciLocationData? = null,
    var dirLoc: HciLocationData? = null,
    @Serializable(with = HciStationBoardTypeSerializer::class) var type: HCIStationBoardType = HCIStationBoardType.DEP,
    var date: String? = null,
    var time: String? = null,
    var dur: Int = 0,
    var maxJny: Int = 50,
    var jnyFltrL: MutableList<JourneyFilter> = ArrayList(),
    var locFltrL: List<LocationFilter> = emptyList(),
    var jid: String? = null,
    var getCancelledJnys: Boolean = true,
    var getJnySameTime: Boolean = true,
    var getPlannedOnly: Boolean = false,
    var getSimpleTrainComposition: Boolean = false,
    var getTrainComposition: Boolean = false
) : HciServiceRequest()
