package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A section of a subscribed connection (HCISubscrConSecInfo); the interface gives it no fields. */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrConSecInfo")
class ConnectionInfo
