package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A statistics subscription (HCISubscrStatistics): the journeys it watches by filter, the monitor flags, the days, the region (regExtId) and the station pairs. */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrStatistics")
class StatisticsSubscription(
    val jnyFltrL: List<JourneyFilter>? = null,
    val monitorFlags: List<MonitorFlag>? = null,
    val serviceDays: ServiceDays? = null,
    val regExtId: Int? = null,
    val hysteresis: Hysteresis? = null,
    val stPairL: List<StationPair>? = null,
    val data: String? = null
)
