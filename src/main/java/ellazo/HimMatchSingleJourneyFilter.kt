/*
 * Serializable filter that pairs a required numInfo string with match locations, which default to
 * empty.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchSingleJourneyFilter")
class HimMatchSingleJourneyFilter(
    val numInfo: String,
    val matchLocL: List<MatchLocation> = emptyList(),
)
