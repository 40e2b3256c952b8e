/*
 * A serializable track-section record with an optional section part, a date and match time-span
 * bounds, all defaulting to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackSectionData")
class JourneyTrackSectionData(
    val secData: TrackSectionPart? = null,
    val date: String? = null,
    val matchTimeSpanBegin: String? = null,
    val matchTimeSpanEnd: String? = null
)
