/*
 * One journey of a track match, read from key jny, with three optional fields.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each optional field is null when the input lacks it.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackMatchJourney")
class JourneyTrackMatchJourney(
    @SerialName("jny") val journey: Journey,
    val matchTimeSpanBegin: String? = null,
    val matchTimeSpanEnd: String? = null,
    val onlyGuessed: Boolean? = null
)
