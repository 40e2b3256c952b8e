package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The real-time state of one section of a subscribed connection (HCISubscrRTInfo); nothing reads its fields yet. */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrRTInfo")
class RtConSecInfo
