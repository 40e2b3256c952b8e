package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Real-time state of one section of a subscribed connection (HCISubscrRTInfo); the app reads none of its fields. */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrRTInfo")
class RtConSecInfo
