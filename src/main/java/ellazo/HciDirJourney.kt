package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A direction of a line, with its journeys (HCILineDirection).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILineDirection")
class HciDirJourney
