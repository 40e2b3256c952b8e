package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The server's own information in a server info result (HCIServerInformation); the app reads none of it. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServerInformation")
class ServerInfo
