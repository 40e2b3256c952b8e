package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A journey as the HCI server writes it (HCIJourney): its handle, its product in the common
 * data, its direction text, its current position, and its stops (the pass list); on a station
 * board, the board's stop and the journey's day.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourney")
class Journey(
    @SerialName("jid") val handleId: String? = null,
    @SerialName("prodX") val productIndex: Int? = null,
    @SerialName("dirTxt") val description: String? = null,
    @SerialName("pos") val position: HciCoordinate? = null,
    @JvmField @SerialName("stopL") val stops: List<JourneyStop> = emptyList(),
    @JvmField val stbStop: JourneyStop? = null,
    @JvmField val date: String? = null,
    @SerialName("freq") val frequency: JourneyFrequency? = null,
    @SerialName("subscr") val subscriptionState: SubscriptionState? = null,
    /** Indexes of the journey's images in the common urls (imgUrlL). */
    @SerialName("imgUrlL") val imageIndices: List<Int> = emptyList(),
    /** Indexes of the journey's overview and detail line styles in the common styles. */
    @SerialName("sumLDrawStyleX") val overviewStyleIndex: Int? = null,
    @SerialName("resLDrawStyleX") val routeStyleIndex: Int? = null,
    @SerialName("isCncl") val isCancelled: Boolean = false,
    /** The journey's messages: references into the common data's remarks and HIM messages. */
    @JvmField @SerialName("msgL") val messages: List<HciInfoTextRef> = emptyList(),
    /** The journey's animation path: its points' time offsets and headings, its polyline group. */
    @JvmField @SerialName("ani") val path: JourneyPath? = null,
    /** Days the journey runs on (sDaysL). */
    @JvmField @SerialName("sDaysL") val operationDays: List<HciServiceDays> = emptyList(),
    @JvmField @SerialName("dirGeo") val heading: Int = 0,
    @JvmField @SerialName("dist") val distance: Int? = null,
    @JvmField @SerialName("isBase") val base: Boolean = false,
    /** Last stop passed, as planned and in real time, and how far the journey has come (proc, procRT). */
    @SerialName("lPassSt") val lastPassedStop: JourneyStop? = null,
    @SerialName("lPassStRT") val lastPassedStopRealtime: JourneyStop? = null,
    @SerialName("proc") val progress: Int = 0,
    @SerialName("procRT") val progressRealtime: Int = 0,
    /** The journey's route as a polyline group. */
    @SerialName("polyG") val polyline: PolyG? = null,
    /** Rating of the change onto the journey (0: none given) and the rating of its alternative. */
    @SerialName("chgRating") val changeRating: Int = 0,
    @SerialName("altChgRating") val alternativeChangeRating: Int = 0
) {
    /** Whether the server reports real-time times for any of the journey's stops. */
    fun hasRealtime(): Boolean = (stops + listOfNotNull(stbStop)).any { it.arrivalTimeReal2 != null || it.departureTimeReal2 != null }

    object Serializer : KSerializer<Journey> by Journey.serializer()
}
