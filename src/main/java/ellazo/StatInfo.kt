package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Statistics of a real-time event of a line or region subscription (HCISubscrRTStatisticsInfo); the app reads none of
 * its fields.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrRTStatisticsInfo")
class StatInfo
