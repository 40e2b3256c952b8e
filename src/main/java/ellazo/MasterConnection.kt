/*
 * Presents a single IvSection as a complete connection with one section. Stops, duration,
 * distance, GIS type and messages come from that section. The departure and arrival stops are read
 * once at construction, while duration and distance are read on each call. Nearly every other
 * property is a fixed answer: null, false, zero, -1 or a constant meaning none, no or unknown.
 */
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
import de.talnolor.data.OperationDays
import de.talnolor.data.Stop
import de.talnolor.data.TariffData
import de.talnolor.data.Timestamp

class MasterConnection(section: IvSection) : Connection {
    /**
     * Held as the general Section type, which is why the GIS type lookup re-checks for IvSection
     * before reading its type.
     */
    private val section: Section = section
    private val departureStop: Stop? = section.departure
    private val arrivalStop: Stop? = section.arrival

    override fun getDescription(): String? = null

    /**
     * Every instance reports this same id.
     */
    override fun getId(): String = "MASTERCON-0"

    override fun getReconstructionKey(): String? = null

    override fun getUrl(): String? = null

    override fun getAlternatives(): Alternatives = Alternatives.NO_ALTERNATIVE

    override fun isBookable(): Boolean = false

    override fun isPartial(): Boolean = false

    override fun isReservable(): Boolean = false

    override fun isValid(): Boolean = true

    /**
     * Any section number, even an out-of-range one such as 5 or -1, returns the one section.
     */
    override fun getSection(sectionNumber: Int): Section = section

    /**
     * A section carries no id of its own, so no query matches it.
     */
    override fun getSectionById(sectionId: String?): Section? = null

    override fun getDuration(): Int = section.duration

    override fun getChangeCount(): Int = 0

    override fun getChangeRating(): ChangeRating = ChangeRating.IMPOSSIBLE

    /**
     * All three indices are -1, a value no list position takes.
     */
    override fun getConnectionIndex(): Int = -1

    override fun getSortIndex(): Int = -1

    override fun getGroupIndex(): Int = -1

    /**
     * For example, a TAXI or KISSRIDE section maps to CARONLY, as CAR does; any type not listed
     * yields UNKNOWN.
     */
    override fun getConnectionGisType(): ConnectionGisType {
        if (section !is IvSection) return ConnectionGisType.UNKNOWN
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

    /**
     * Reports no error, and isValid also reports the connection as valid.
     */
    override fun getErrorType(): ConnectionErrorType = ConnectionErrorType.OK

    override fun getTimestamp(): Timestamp? = null

    override fun getOperationDays(): OperationDays? = null

    override fun getDistance(): Int = section.distance

    override fun getArrivalStop(): Stop? = arrivalStop

    /** Returns the one section's number in this connection. */
    override fun getSectionNumber(): Int = 0

    /**
     * With only one section, 0 is the only meaningful section number.
     */
    override fun getSectionCount(): Int = 1

    override fun getDepartureStop(): Stop? = departureStop

    /**
     * Null stops are dropped, so the list holds zero to two entries; with no arrival it holds just
     * the departure.
     */
    override fun getStops(): List<Stop> = listOfNotNull(departureStop, arrivalStop)

    override fun getBookingInfo(): BookingInfo? = null

    override fun getOverview(): ConnectionOverview? = null

    override fun getProblemState(): ProblemState? = null

    override fun getSubscriptionState(): SubscriptionState = SubscriptionState.NO

    override fun getAlertSubscriptionState(): SubscriptionState = SubscriptionState.NO

    override fun getReservationState(): ReservationState = ReservationState.UNKNOWN

    override fun getTariff(): TariffData? = null

    /**
     * The tariff is discarded, so getTariff stays null.
     */
    override fun setTariff(tariffData: TariffData?) {}

    /**
     * Same mapping as getConnectionGisType.
     */
    override fun getGisType(): ConnectionGisType = getConnectionGisType()

    override fun getDepartureDate(): Timestamp? = null

    override fun getUsableTime(): Int = -1

    override fun getTransferCount(): Int = 0

    override fun getEcoInfo(): EcoInfo? = null

    override fun getBadElementIndex(): Int = -1

    override fun getHint(): Int = 0

    override fun isSotAllowed(): Boolean = false

    override fun getExtraInfo(): SotConfig? = null

    override fun getChecksum(): String? = null

    override fun getChecksumAnyDay(): String? = null

    /**
     * Always rideable, and never cancelled or reconstructed.
     */
    override fun isRideable(): Boolean = true

    override fun isReconstructed(): Boolean = false

    override fun isCancelled(): Boolean = false

    override fun getSubscription(): SubscriptionState = SubscriptionState.NO

    override fun viaLocations(): List<Stop> = emptyList()

    override fun getChargingStops(): Int = -1

    /**
     * The messages are the section's, when it holds any.
     */
    override fun getMessageCount(): Int = (section as? MessageContainer2)?.messageCount ?: 0

    /**
     * Returns null when the section is not a MessageContainer2; otherwise the index is passed
     * through unchanged.
     */
    override fun getMessage(index: Int): TalnolorMessage? = (section as? MessageContainer2)?.getMessage(index)
}
