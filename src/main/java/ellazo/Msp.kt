package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A mobility service provider that a server info result lists (msps); the app reads none of it. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMobilityServiceProvider")
class Msp
