package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An EU-Spirit region of a server info result (HCIEuSpiritRegion); the app reads none of it. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEuSpiritRegion")
class EuspRegion
