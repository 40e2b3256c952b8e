package ellazo

import de.talnolor.data.TalnolorDataTypes.Alternatives
import de.talnolor.data.TalnolorDataTypes.ChangeRating
import de.talnolor.data.TalnolorDataTypes.ConnectionErrorType
import de.talnolor.data.TalnolorDataTypes.ConnectionGisType
import de.talnolor.data.TalnolorDataTypes.IVGisType
import de.talnolor.data.TalnolorDataTypes.ProblemState
import de.talnolor.data.TalnolorDataTypes.ReservationState
import de.talnolor.data.TalnolorDataTypes.SubscriptionState
import de.talnolor.data.TalnolorMessage
import de.talnolor.data.OperationDay
import de.talnolor.data.Stop
import de.talnolor.data.TariffData
import de.talnolor.data.Timestamp

/**
 * Presents a single section as a complete connection. Almost every other property is a fixed
 * constant.
 */
class MasterConnection(section: IvSection) : Connection {
    private val section: Section
    private val departureStop: Stop
    private val arrivalStop: Stop
    override val sectionIndex: Int
    override val distance: Int

    init {
        this.section = section
        departureStop = section.departureStop
        arrivalStop = section.arrivalStop
        // A section index of -1 is reported as 0, so it is always a valid index in this
        // one-section connection.
        sectionIndex = if (section.sectionIndex == -1) 0 else section.sectionIndex
        distance = section.distance
    }

    override val index: Int
        get() = -1
    override val alternatives: Alternatives
        get() = Alternatives.NO_ALTERNATIVE
    override val alternativeCount: Int
        get() = 0
    override val subscriptionState: SubscriptionState
        get() = SubscriptionState.NO
    override val aboState: SubscriptionState
        get() = SubscriptionState.NO
    override val bookingId: String?
        get() = null

    override val isCancelled: Boolean
        get() = false
    override val connectionGisType: ConnectionGisType?
        get() {
            if (section !is IvSection) return ConnectionGisType.UNKNOWN
            // Car, taxi and KISSRIDE all count as car-only. Any type not listed here gives
            // UNKNOWN.
            val type = section.type
            if (type == IVGisType.BIKE) {
                return ConnectionGisType.BIKEONLY
            } else if (type == IVGisType.CAR || type == IVGisType.TAXI || type == IVGisType.KISSRIDE) {
                return ConnectionGisType.CARONLY
            } else if (type == IVGisType.PARKRIDE) {
                return ConnectionGisType.PARKRIDE
            } else if (type == IVGisType.WALK) {
                return ConnectionGisType.WALKONLY
            }
            return ConnectionGisType.UNKNOWN
        }

    override val reservationCount: Int
        get() = 0
    override val changeRating: ChangeRating
        get() = ChangeRating.IMPOSSIBLE
    override val priceInfo: PriceInfo
        get() = PriceInfo(0)
    override val timestamp: Timestamp?
        get() = null
    override val operationDays: OperationDay?
        get() = null
    /**
     * Every instance reports this same id.
     */
    override val id: String
        get() = "MASTERCON-0"

    override fun findSection(queryId: String): Section? {
        val id = section.id
        // A section without an id never matches any query.
        return if (id != null && id == queryId) {
            section
        } else {
            null
        }
    }

    /**
     * The index is ignored, so every index returns the one section.
     */
    override fun getSection(index: Int): Section = section

    /**
     * The tariff is discarded, so tariff stays null.
     */
    override fun setTariff(tariff: TariffData) {}
    override val isSingle: Boolean
        get() = true
    override val sectionCount: Int
        get() = 1
    override val tariff: TariffData?
        get() = null
    override val messageCount: Int
        get() = section.messageCount

    /**
     * The valid range for index comes from the section's messageCount.
     */
    override fun getMessage(index: Int): TalnolorMessage = section.getMessage(index)

    override fun getDepartureStop(): Stop? = departureStop

    override fun getArrivalStop(): Stop? = arrivalStop
    override val errorType: ConnectionErrorType
        get() = ConnectionErrorType.OK
    override val isBookable: Boolean
        get() = false
    override val reconstructionKey: String?
        get() = null
    override val problemState: ProblemState?
        get() = null
    override val isPartial: Boolean
        get() = false
    override val endIndex: Int
        get() = -1
    override val sotConfig: SotConfig?
        get() = null
    override val reservationState: ReservationState?
        get() = ReservationState.UNKNOWN

    override val ticketInfo: String?
        get() = null
    override val intermediateStops: List<Stop?>
        get() = emptyList<Stop>()
    override val loadFactor: Int
        get() = -1
}
