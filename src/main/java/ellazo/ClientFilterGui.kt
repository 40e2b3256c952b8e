package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a client filter or option shows in the app (HCIClientFilterGui); the app reads none of it. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterGui")
class ClientFilterGui
