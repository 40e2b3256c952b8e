/*
 * Adapts one connection from a journey-planner response into the app's Connection model, resolving
 * indexes against the shared common tables. Construction fills the message list with global
 * notices followed by the connection's own messages. It wraps each response section in a section
 * object kept in response order, lists the message containers as the sections followed by the
 * departure and arrival stops, and converts the tariff once when the response carries one. The
 * getters map raw response codes onto model enums or fall back to fixed values; equality and
 * hashing rest on the checksum.
 */
package ellazo

import de.talnolor.data.TalnolorDataTypes.Alternatives
import de.talnolor.data.TalnolorDataTypes.ChangeRating
import de.talnolor.data.TalnolorDataTypes.ConnectionChecksumType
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
import de.talnolor.hci.model.HCIConSectionType as SectionType

import haf.PriceInfo
import java.util.Vector

class TalnolorConnection(
    @JvmField val fromDate: String?,
    @JvmField val toDate: String?,
    @JvmField val connection: ConnectionData,
    @JvmField val common: CommonData,
    @JvmField val notices: List<HciInfoTextRef>?,
) : Connection, TripDataSource {

    /**
     * Reported by isReconstructed; set by the ServiceResult constructor and by setTariff, and
     * never cleared here.
     */
    @JvmField var dirty = false
    @JvmField var tariffKnown = false
    /**
     * Cache for getChecksumAnyDay, filled on its first call; setTariff does not reset it.
     */
    @JvmField var cachedChecksum: String? = null

    @JvmField var tariff: TariffData? = null
    /**
     * Read by getMessage and getMessageCount; the order of the additions in init decides which
     * index each message gets.
     */
    @JvmField val messages = Vector<TalnolorMessage>()
    @JvmField val sections = Vector<Section>()
    /**
     * Holds the sections first, then the departure and arrival stops built during init;
     * getMessageContainers returns this list as is.
     */
    @JvmField val parts = ArrayList<MessageContainer2?>()

    /**
     * Takes the first connection of outConL together with the plan period fpB and fpE; an empty
     * outConL or a null common throws. The body runs after init, so both flags are set once the
     * sections and tariff already exist.
     */
    constructor(result: ServiceResult) : this(
        result.fpB,
        result.fpE,
        result.outConL[0],
        result.common!!,
        result.outGlobMsgL,
    ) {
        this.dirty = true
        this.tariffKnown = true
    }

    init {
        // Global notices are added before the connection's own messages, so they take the lowest
        // message indices.
        messages.addMessagesWithOffset(notices, common, true, null, 0)
        messages.addMessages(connection.messages, common, false)
        // A section with a journey becomes a ConnectionSectionInfo, any other becomes a
        // TalnolorSection; the list keeps the response's section order, so getSection(i) matches
        // connection.sections[i].
        for (i in 0 until sectionCount) {
            if (connection.sections[i].journey != null) {
                sections.add(ConnectionSectionInfo(this, connection, common, i))
            } else {
                sections.add(TalnolorSection(connection, common, i))
            }
        }
        // Each section object must also be a MessageContainer2, otherwise this cast throws.
        sections.forEach { parts.add(it as MessageContainer2) }
        parts.add(departureStop)
        parts.add(arrivalStop)

        connection.tariffResult?.let {
            // The key comes from connection.reconstructionContext and is passed into the tariff
            // conversion.
            val key = reconstructionKey
            tariff = TariffConverter.toTariff(it, connection.tariffRefs, key, common)
        }
    }

    override fun getAlternatives(): Alternatives? = when {
        // A connection flagged both ways reports HAS_ALTERNATIVE, because that branch is checked
        // first.
        connection.hasAlternative -> Alternatives.HAS_ALTERNATIVE
        connection.isAlternative -> Alternatives.IS_ALTERNATIVE
        else -> Alternatives.NO_ALTERNATIVE
    }

    fun isNotCanceled(): Boolean = !connection.isCancelled

    /**
     * -1 when the response carries no delay.
     */
    fun getDelay(): Int = connection.delay ?: -1

    override fun getSubscriptionState(): SubscriptionState? =
        when (connection.subscriptionType) {
            // F maps to YES and P to PARTIAL; any other value, including null, gives NO.
            IntervalSubscriptionState.F -> SubscriptionState.YES
            IntervalSubscriptionState.P -> SubscriptionState.PARTIAL
            else -> SubscriptionState.NO
        }

    override fun isReconstructed(): Boolean = dirty

    /**
     * Needs at least one section, since getSection(0) indexes the list directly. For example, a
     * single BIKE section gives BIKEONLY, a single PARKRIDE section gives UNKNOWN, and legs with
     * no individual-transport section at either end give WITHWALK.
     */
    override fun getGisType(): ConnectionGisType? {
        if (sectionCount == 1 && this.getSection(0) is IvSection) {
            return when ((this.getSection(0) as IvSection).type) {
                IVGisType.WALK -> ConnectionGisType.WALKONLY
                IVGisType.BIKE -> ConnectionGisType.BIKEONLY
                IVGisType.CAR, IVGisType.KISSRIDE, IVGisType.TAXI -> ConnectionGisType.CARONLY
                else -> ConnectionGisType.UNKNOWN
            }
        } else if (this.getSection(0) !is IvSection && this.getSection(sectionCount - 1) !is IvSection) {
            return ConnectionGisType.WITHWALK
        } else {
            // Mixed connection: classify by the individual-transport legs at either end.
            var withCar = false
            var withBike = false
            if (this.getSection(0) is IvSection) {
                when ((this.getSection(0) as IvSection).type) {
                    IVGisType.CAR, IVGisType.KISSRIDE, IVGisType.PARKRIDE, IVGisType.TAXI -> withCar = true
                    IVGisType.BIKE -> withBike = true
                    else -> {}
                }
            }
            if (this.getSection(sectionCount - 1) is IvSection) {
                when ((this.getSection(sectionCount - 1) as IvSection).type) {
                    IVGisType.CAR, IVGisType.KISSRIDE, IVGisType.PARKRIDE, IVGisType.TAXI -> withCar = true
                    IVGisType.BIKE -> withBike = true
                    else -> {}
                }
            }

            // Car outranks bike: a BIKE first leg with a TAXI last leg gives WITHCAR, while a WALK
            // leg at one end and nothing else gives WITHWALK.
            return when {
                withCar -> ConnectionGisType.WITHCAR
                withBike -> ConnectionGisType.WITHBIKE
                else -> ConnectionGisType.WITHWALK
            }
        }
    }

    /**
     * Converts every intermediate stop, applying departure and then arrival times before build;
     * the end stops come from getDepartureStop and getArrivalStop instead.
     */
    override fun viaLocations(): List<Stop> =
        connection.stops.map { item ->
            val converter = StopBuilder(
                item,
                common,
                false
            )
            converter.applyDeparture()
            converter.applyArrival()
            converter.build()
        }

    /**
     * Uses the server's checksum when present; otherwise the NORMAL checksum is computed again on
     * every call, unlike the cached any-day checksum.
     */
    override fun getChecksum(): String =
        connection.checksum ?: ChecksumUtil.computeChecksum(
            this,
            ConnectionChecksumType.NORMAL
        )


    override fun getReservationState(): ReservationState? =
        when (connection.reservationClass) {
            // F gives CLASS_1, S gives CLASS_2 and B gives CLASS_ALL; anything else is UNKNOWN.
            ReservationClass.F -> ReservationState.CLASS_1
            ReservationClass.S -> ReservationState.CLASS_2
            ReservationClass.B -> ReservationState.CLASS_ALL
            else -> ReservationState.UNKNOWN
        }

    /**
     * Built from the last section's index on each call, as the departure stop is built from index
     * 0.
     */
    override fun getArrivalStop(): Stop? {
        return StopBuilder.arrivalStop(
            connection,
            common,
            sectionCount - 1
        )
    }

    fun getProductCode(): Int = ConfigUtils.toInt(connection.productCode)

    override fun getMessageContainers(): List<MessageContainer2?> = parts

    override fun getDepartureStop(): Stop? =
        StopBuilder.departureStop(connection, common, 0)

    /**
     * WARN and EXP both make isValid false, since isValid accepts only OK.
     */
    override fun getErrorType(): ConnectionErrorType? =
        when (connection.errorStatus) {
            ErrorStatus.WARN -> ConnectionErrorType.WARN
            ErrorStatus.EXP -> ConnectionErrorType.EXPIRED
            else -> ConnectionErrorType.OK
        }

    /**
     * Replacing the tariff marks the connection as reconstructed but leaves cachedChecksum as it
     * was.
     */
    override fun setTariff(tariff: TariffData?) {
        this.tariff = tariff
        this.dirty = true
    }

    /**
     * Two connections with the same server or computed checksum count as equal. When this one has
     * no checksum, identity is all that is left to compare, and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Connection) return false
        val thisChecksum = this.getChecksum()
        if (thisChecksum != null) return thisChecksum == other.getChecksum()
        return super.equals(other)
    }

    /**
     * Hashes the same checksum that equals compares, so connections that compare equal also hash
     * alike.
     */
    override fun hashCode(): Int = getChecksum()?.hashCode() ?: System.identityHashCode(this)

    fun getPrimaryIndex(): Int = 0

    fun isTariffKnown(): Boolean = tariffKnown

    /**
     * Same mapping as getSubscriptionState, but read from ticketSubscription.
     */
    override fun getAlertSubscriptionState(): SubscriptionState? =
        when (connection.ticketSubscription) {
            IntervalSubscriptionState.F -> SubscriptionState.YES
            IntervalSubscriptionState.P -> SubscriptionState.PARTIAL
            else -> SubscriptionState.NO
        }

    override fun getDistance(): Int = connection.distance

    override fun getId(): String? {
        val id = connection.id
        // An empty id is reported as null, so callers need to test only for null.
        return if (id == null || id == "") null else id
    }

    override fun getMessage(i: Int): TalnolorMessage? = messages[i]

    override fun getMessageCount(): Int = messages.size

    /**
     * Derived from the connection's operation days together with the plan period fromDate and
     * toDate.
     */
    override fun getOperationDays(): OperationDay? =
        connection.operationDays.createTicketPeriod(
            fromDate,
            toDate
        )

    override fun getReconstructionKey(): String? =
        connection.reconstructionContext

    override fun getSectionCount(): Int = connection.sections.size

    override fun getTariff(): TariffData? = tariff

    fun getPriceInfo(): PriceInfo? =
        connection.priceData

    override fun getChangeRating(): ChangeRating? =
        when (connection.changeRating) {
            // Server code 1 gives GUARANTEED, 2 REACHABLE, 4 UNLIKELY and 5 IMPOSSIBLE; 3 and any
            // other value give NO_INFO.
            1 -> ChangeRating.GUARANTEED
            2 -> ChangeRating.REACHABLE
            4 -> ChangeRating.UNLIKELY
            5 -> ChangeRating.IMPOSSIBLE
            else -> ChangeRating.NO_INFO
        }

    /**
     * -1 when the response has no rating.
     */
    fun getRating(): Int = connection.rating ?: -1

    fun getPriceSummary(): PriceSummary? {
        // With no price data the summary is empty; with price data but no amount, the amount
        // becomes -1.0, so currency EUR without an amount yields (EUR, -1.0).
        val priceData = connection.priceData ?: return PriceSummary()

        val amount = priceData.amount?.toDouble() ?: -1.0

        return PriceSummary(priceData.currency, amount)
    }

    override fun getChecksumAnyDay(): String? {
        // After the first successful computation, later calls return the cached value without
        // recomputing.
        val cached = cachedChecksum
        if (cached != null) return cached
        return ChecksumUtil.computeChecksum(
            this,
            ConnectionChecksumType.ANYDAY
        ).also { cachedChecksum = it }
    }

    /**
     * 0 when absent, unlike delay and rating, which fall back to -1.
     */
    fun getPassengerLoad(): Int = connection.passengerLoad ?: 0


    override fun getDepartureDate(): Timestamp = parseDate(connection.connectionDate)

    override fun getSection(i: Int): Section? = sections[i]

    fun isBarrierFree(): Boolean = connection.isBarrierFree

    fun getPriority(): Int = connection.priority

    /**
     * Runs two passes so that a cancellation anywhere outranks lateness anywhere: with section 0
     * late and the departure of section 2 cancelled, the result is CANCEL. Only JNY sections are
     * checked, and a cancelled journey, departure or arrival each counts.
     */
    override fun getProblemState(): ProblemState? {
        for (sel in 0 until sectionCount) {
            val section = connection.sections[sel]
            if (section.type == SectionType.JNY) {
                val journey = section.journey
                if (journey != null && !journey.isCancelled.not()) {
                    return ProblemState.CANCEL
                }
                val departureData = section.departure
                if (departureData != null
                    && departureData.departureCancelled
                ) {
                    return ProblemState.CANCEL
                }

                val arrivalData = section.arrival
                if (arrivalData != null
                    && arrivalData.arrivalCancelled
                ) {
                    return ProblemState.CANCEL
                }
            }
        }

        // Reached only when nothing is cancelled; the first late journey gives TOOLATE.
        for (sel in 0 until sectionCount) {
            val section = connection.sections[sel]
            if (section.type == SectionType.JNY) {
                val journey = section.journey
                if (journey != null && !journey.isOnTime) {
                    return ProblemState.TOOLATE
                }
            }
        }
        return ProblemState.INTIME
    }

    /**
     * Relies on sections matching connection.sections index for index, as they were built in init.
     */
    override fun getSectionById(id: String?): Section? {
        if (id == null) return null

        for ((i, section) in sections.withIndex()) {
            if (connection.sections[i].sectionId == id) {
                return section
            }
        }
        return null
    }

    override fun getDescription(): String? = null

    override fun getUrl(): String? = null

    override fun isBookable(): Boolean = false

    override fun isPartial(): Boolean = false

    override fun isReservable(): Boolean = false

    /**
     * Only OK counts as valid, so a WARN connection is not valid.
     */
    override fun isValid(): Boolean = getErrorType() == ConnectionErrorType.OK

    /** Returns the duration in the [d]HHmm form of the stops' times (-1 when the server sent none). */
    override fun getDuration(): Int = parseHour(connection.duration)

    override fun getChangeCount(): Int = connection.changeCount

    /**
     * Reports the same count as getChangeCount.
     */
    override fun getTransferCount(): Int = connection.changeCount

    override fun getConnectionIndex(): Int = -1

    override fun getSortIndex(): Int = -1

    override fun getGroupIndex(): Int = -1

    override fun getConnectionGisType(): ConnectionGisType? = getGisType()

    override fun getTimestamp(): Timestamp = getDepartureDate()

    override fun getSectionNumber(): Int = -1

    /**
     * Lists the departure stop, then the intermediate stops, then the arrival stop; a null end
     * stop is left out.
     */
    override fun getStops(): List<Stop> = listOfNotNull(departureStop) + viaLocations() + listOfNotNull(arrivalStop)

    override fun getBookingInfo(): BookingInfo? = null

    override fun getOverview(): ConnectionOverview? = null

    override fun getUsableTime(): Int = -1

    // An answer without eco data gives a negative value, which the views read as none (the stored JSON needs one).
    override fun getEcoInfo(): EcoInfo = connection.eco ?: EcoInfo(null, -1.0)

    override fun getBadElementIndex(): Int = -1

    override fun getHint(): Int = 0

    override fun isSotAllowed(): Boolean = false

    override fun getExtraInfo(): SotConfig? = null

    override fun isRideable(): Boolean = true

    override fun isCancelled(): Boolean = connection.isCancelled

    override fun getSubscription(): SubscriptionState? = getSubscriptionState()

    override fun getChargingStops(): Int = -1
}

/** Whether every stop of the journey keeps its planned times (no real-time time differs from its plan). */
private val Journey.isOnTime: Boolean
    get() = stops.none {
        // A stop with no real time counts as on time. A stop scheduled at 12:05 with a real time
        // of 12:07, on either departure or arrival, makes the journey late.
        it.departureTimeReal2 != null && it.departureTimeReal2 != it.departureTimeScheduled2 ||
            it.arrivalTimeReal2 != null && it.arrivalTimeReal2 != it.arrivalTimeScheduled2
    }
