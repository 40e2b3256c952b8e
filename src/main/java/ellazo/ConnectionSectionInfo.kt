package ellazo

import de.talnolor.data.GisData
import de.talnolor.data.TalnolorDataTypes.ChangeRating
import de.talnolor.data.TalnolorDataTypes.ProblemState
import de.talnolor.data.Journey
import de.talnolor.data.Stop
import de.talnolor.data.StopSequence
import de.talnolor.data.StyledProductIcon

/**
 * Card data for one section of a connection; i1 is the section index and must point to a non-null
 * section.
 */
class ConnectionSectionInfo(
    reference: TalnolorConnection,
    connection: ConnectionData,
    common: CommonData,
    i1: Int
) : JourneyCardData, HciConnection {
    @JvmField
    val section = connection.sections[i1] ?: throw IllegalArgumentException("Required value was null.")
    lateinit var sectionStops: StopSequence
    @JvmField
    val journeyData: HciJourney
    override lateinit var journey: Journey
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
        // A missing index is reported with its number instead of failing on a raw list access.
        val currentSection = ConfigUtils.getOrNull(connection.sections, i1)
            ?: throw IllegalArgumentException("Illegal connection section $i1")
        val sectionJourney = currentSection.journey
            ?: throw IllegalArgumentException("No journey defined for section $i1")
        // Fall back to the section's own end points if the journey lists too few stops
        val list = sectionJourney.stops.takeIf { it.size >= 2 }
            ?: listOfNotNull(currentSection.departure, currentSection.arrival)
        // Even after the fallback, a section needs a departure and an arrival to form a stop
        // sequence.
        if (list.size < 2) {
            throw IllegalArgumentException("Not enough stops defined for connection section $i1")
        }
        sectionStops = StopSequenceFactory.create(sectionJourney, common, currentSection.sectionInfo, fromDate, toDate, connection.connectionDate, currentSection.sectionFlags, list)
        // Throws if the section has no journey, which the check above already rules out.
        journeyData = requireNotNull(connection.sections[i1]!!.journey)
        val baseJourney = ConfigUtils.toJourney(journeyData, common)

        val state: ProblemState
        // A departure or arrival not in service marks the whole section as cancelled; a null stop
        // does not.
        if ((section.departure?.departureInService == false)) {
            state = ProblemState.CANCEL
        } else state = if ((section.arrival?.arrivalInService == false)) {
            ProblemState.CANCEL
        } else {
            ProblemState.INTIME
        }
        journey = baseJourney.copy(state = state)
        departureStop = NoticeFactory.departureStop(connection, common, i1)
        // -1 stands for an unknown distance.
        distance = journeyData.distance ?: -1
        arrivalStop = NoticeFactory.arrivalStop(connection, common, i1)
        transferCount = ConfigUtils.countOf(journeyData.transfers)
    }

    override fun hasRealtime() = journey.hasRealtime
    override fun getPrimaryAttributes() = journey.primaryAttributes
    override fun getStatus() = journeyData.status
    override fun getSecondaryAttributes() = journey.secondaryAttributes
    override fun getSectionKey() = section.sectionKey
    override fun getStops() = sectionStops
    override fun hasSectionText(boolean: Boolean) = getSectionText(boolean) != null
    override fun getDepartureStop() = departureStop
    override fun getTransferCount() = transferCount
    @Suppress("UNCHECKED_CAST")
    override fun getStopList(): List<StopInfo> = getStops().stops as List<StopInfo>
    override fun getArrivalStop() = arrivalStop
    override fun getDistance() = distance
    override fun getIcon(): StyledProductIcon = journey.product.icon
    override fun getMessage(i1: Int) = getStops().getMessage(i1)
    override fun getMessageCount() = getStops().getMessageCount()
    override fun getName() = journey.product.name
    /**
     * A zero primary rating falls through to the alternative rating; codes 0 and 3 and unknown
     * codes give NO_INFO.
     */
    override fun getChangeRating(): ChangeRating = when (journeyData.changeRating.takeUnless { it == 0 } ?: journeyData.alternativeChangeRating) {

        0, 3 -> ChangeRating.NO_INFO
        1 -> ChangeRating.GUARANTEED
        2 -> ChangeRating.REACHABLE
        4 -> ChangeRating.UNLIKELY
        5 -> ChangeRating.IMPOSSIBLE
        else -> ChangeRating.NO_INFO
    }
    override fun getExtraInfo(): String? = null
    override fun setGisData(gisData: GisData) {
        getStops().gisData = gisData
    }
    override fun getSectionText(boolean: Boolean) = ConfigUtils.sectionText(section, boolean)
    /**
     * Reads the style through the stop sequence, so it reflects the latest setGisData call.
     */
    override fun getRouteStyle() = getGisData().routeStyle
    override fun getGisData() = getStops().gisData
}
