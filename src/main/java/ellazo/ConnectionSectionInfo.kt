/*
 * Wraps section i1 of a connection as journey card data. The constructor resolves the section and
 * builds its stop sequence from the journey's stops, or else from the section's end points. It
 * derives a journey whose problem state is CANCEL when either end is out of service. It also
 * precomputes the departure and arrival stops, the distance and the transfer count. Most getters
 * return these cached values or delegate to the stop sequence or the section, so GIS data set
 * later lands on the same stop sequence that getGisData reads.
 */
package ellazo

import de.talnolor.data.GisData
import de.talnolor.data.TalnolorDataTypes.ChangeRating
import de.talnolor.data.TalnolorDataTypes.ProblemState
import de.talnolor.data.Journey
import de.talnolor.data.Stop
import de.talnolor.data.StopSequence
import de.talnolor.data.StyledProductIcon

class ConnectionSectionInfo(
    reference: TalnolorConnection,
    connection: ConnectionData,
    common: CommonData,
    i1: Int
) : JourneyCardData, HciConnection {
    /**
     * Declared before the init block, so it is evaluated first; a null slot at i1 throws before
     * any other check runs.
     */
    @JvmField
    val section = connection.sections[i1] ?: throw IllegalArgumentException("Required value was null.")
    lateinit var sectionStops: StopSequence
    @JvmField
    val journeyData: ellazo.Journey
    private val journey: Journey
    @JvmField
    val departureStop: Stop
    @JvmField
    val distance: Int
    @JvmField
    val arrivalStop: Stop
    @JvmField
    val transferCount: Int

    init {
        val fromDate = reference.fromDate
        val toDate = reference.toDate
        val currentSection = getOrNull(connection.sections, i1)
            ?: throw IllegalArgumentException("Illegal connection section $i1")
        val sectionJourney = currentSection.journey
            ?: throw IllegalArgumentException("No journey defined for section $i1")
        // Fall back to the section's own end points if the journey lists too few stops
        val list = sectionJourney.stops.takeIf { it.size >= 2 }
            ?: listOfNotNull(currentSection.departure, currentSection.arrival)
        // The fallback alone can still leave fewer than two stops when an end point is null, so
        // both paths end in this check.
        if (list.size < 2) {
            throw IllegalArgumentException("Not enough stops defined for connection section $i1")
        }
        sectionStops = JourneyDetailsFactory.buildJourneyDetails(sectionJourney, common, currentSection.msgL, fromDate, toDate, connection.connectionDate, currentSection.gis, list)
        // This reads the same section's journey again, which was already checked for null above.
        journeyData = requireNotNull(connection.sections[i1]!!.journey)
        val baseJourney = journeyData.toJourney(common)

        // Departure is checked before arrival, and either one out of service gives CANCEL. For
        // example, departureInReal false cancels even when departureInScheduled is true, because
        // the real value wins whenever it is not null.
        val state: ProblemState
        if ((section.departure?.departureInService == false)) {
            state = ProblemState.CANCEL
        } else state = if ((section.arrival?.arrivalInService == false)) {
            ProblemState.CANCEL
        } else {
            ProblemState.INTIME
        }
        journey = baseJourney.copy(problemState = state)
        departureStop = StopBuilder.departureStop(connection, common, i1)
        // A missing distance is reported as -1.
        distance = journeyData.distance ?: -1
        arrivalStop = StopBuilder.arrivalStop(connection, common, i1)
        transferCount = ChecksumUtil.countTransfers(sectionStops, true)
    }

    override fun getJourney() = journey
    fun hasRealtime() = journeyData.hasRealtime()
    fun getSectionKey() = section.sectionId
    override fun getStops() = sectionStops
    /**
     * True when the section's location name for this flag is not null.
     */
    fun hasSectionText(boolean: Boolean) = getSectionText(boolean) != null
    override fun getDepartureStop() = departureStop
    fun getTransferCount() = transferCount
    fun getStopList(): List<Stop> = getStops().stops
    override fun getArrivalStop() = arrivalStop
    override fun getDistance() = distance
    override fun getDeparture() = departureStop
    override fun getArrival() = arrivalStop
    /**
     * Returns the section's time from departure to arrival in the [d]HHmm form of the stops' times; -1 when unknown.
     */
    override fun getDuration(): Int = ChecksumUtil.minutesBetween(arrivalStop.arrivalTime, departureStop.departureTime)
        .let { if (it < 0) -1 else it / 60 * 100 + it % 60 }
    override fun getMessageContainers(): List<MessageContainer2> = getStops().getMessageContainers()
    override fun getIcon(): StyledProductIcon = journey.product.icon
    override fun getMessage(i1: Int) = getStops().getMessage(i1)
    override fun getMessageCount() = getStops().getMessageCount()
    override fun getName() = journey.product.name
    /**
     * A zero changeRating falls back to alternativeChangeRating. For example, 0 then 2 gives
     * REACHABLE, while 0 then 0, a 3, or any unlisted code gives NO_INFO.
     */
    fun getChangeRating(): ChangeRating = when (journeyData.changeRating.takeUnless { it == 0 } ?: journeyData.alternativeChangeRating) {

        0, 3 -> ChangeRating.NO_INFO
        1 -> ChangeRating.GUARANTEED
        2 -> ChangeRating.REACHABLE
        4 -> ChangeRating.UNLIKELY
        5 -> ChangeRating.IMPOSSIBLE
        else -> ChangeRating.NO_INFO
    }
    fun getExtraInfo(): String? = null
    /**
     * The data is stored on the shared stop sequence, which is where getGisData reads it back.
     */
    override fun setGisData(gisData: GisData) {
        getStops().gisData = gisData
    }
    fun getSectionText(boolean: Boolean) = section.getLocationName(boolean)
    override fun getLabel(z: Boolean) = getSectionText(z)
    override fun getPartialReconstruction(beforeReferencePosition: Boolean) = section.getPartialReconstruction(beforeReferencePosition)
    override fun getGisData() = getStops().gisData
}

/** Whether the journey takes up (departs) or sets down (arrives) at the stop, in real time when known. */
private val JourneyStop.departureInService: Boolean get() = departureInReal ?: departureInScheduled
/**
 * The arrival side reads arrivalOutReal and uses arrivalOutScheduled only when the real value is
 * null.
 */
private val JourneyStop.arrivalInService: Boolean get() = arrivalOutReal ?: arrivalOutScheduled
