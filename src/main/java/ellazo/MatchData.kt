package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a journey stop matched a search (HCIJourneyStopMatchData). */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyStopMatchData")
class MatchData
