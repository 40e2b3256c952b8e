package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The statistics of a real-time event of a line or region subscription (HCISubscrRTStatisticsInfo); nothing reads its fields yet. */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrRTStatisticsInfo")
class StatInfo
