/*
 * Serializable journey frequency data mapped from short wire keys; the three counts default to -1
 * and the list to empty when a key is absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyFreq")
class JourneyFrequency(
    @SerialName("jnyL")
    val journeyList: List<Journey> = emptyList(),
    @SerialName("maxC")
    val maxCount: Int = -1,
    @SerialName("minC")
    val minCount: Int = -1,
    @SerialName("numC")
    val numCount: Int = -1
)

/** Shortest and longest interval (minutes) between the journeys (minC, maxC). */
val JourneyFrequency.minInterval: Int get() = minCount
val JourneyFrequency.maxInterval: Int get() = maxCount
