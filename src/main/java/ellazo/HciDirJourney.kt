package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A direction of a line, with its journeys (HCILineDirection). Its callers read none of its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILineDirection")
class HciDirJourney
