package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A connection of a trip search, route or reconstruction answer (HCIConnection): its id, day,
 * duration, changes, end stops and sections, its messages, tariff and the context that
 * reconstructs it, with the state flags that TalnolorConnection reads. Absent keys decode to null,
 * false, empty lists or -1 (unknown).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConnection")
class ConnectionData(
    @SerialName("cid") val id: String? = null,
    /** The connection's day as yyyyMMdd; its stops' times count from it. */
    @SerialName("date") val connectionDate: String? = null,
    /** Duration as [d]HHmmss. */
    @SerialName("dur") val duration: String? = null,
    @SerialName("chg") val changeCount: Int = 0,
    @SerialName("dep") val departure: JourneyStop? = null,
    @SerialName("arr") val arrival: JourneyStop? = null,
    @SerialName("secL") val sections: List<ConnectionSection> = emptyList(),
    /** Stops between departure and arrival where the connection changes (its via stops). */
    @SerialName("viaL") val stops: List<JourneyStop> = emptyList(),
    @SerialName("ctxRecon") val reconstructionContext: String? = null,
    @SerialName("msgL") val messages: List<HciInfoTextRef> = emptyList(),
    @SerialName("trfRes") val tariffResult: TariffResult? = null,
    @SerialName("ovwTrfRefL") val tariffRefs: List<HciTariffRef>? = null,
    @SerialName("cksum") val checksum: String? = null,
    @SerialName("sDays") val operationDays: SJourney2? = null,
    @SerialName("isAlt") val isAlternative: Boolean = false,
    @SerialName("hasAlt") val hasAlternative: Boolean = false,
    @SerialName("isCncl") val isCancelled: Boolean = false,
    /** The connection's delay in minutes, null when none is known. */
    @SerialName("dly") val delay: Int? = null,
    @SerialName("conSubscr") val subscriptionType: IntervalSubscriptionState? = null,
    @SerialName("intvlSubscr") val ticketSubscription: IntervalSubscriptionState? = null,
    @Serializable(with = ReservationStateSerializer::class)
    @SerialName("resState") val reservationClass: ReservationClass? = null,
    @SerialName("conErr") val errorStatus: ErrorStatus? = null,
    @SerialName("dist") val distance: Int = -1,
    @SerialName("chgRating") val changeRating: Int? = null,
    @SerialName("rating") val rating: Int? = null,
    @SerialName("load") val passengerLoad: Int? = null,
    @SerialName("prio") val priority: Int = 0,
    @SerialName("isBarrierfree") val isBarrierFree: Boolean = false,
    @SerialName("prodCode") val productCode: String? = null,
    @SerialName("price") val priceData: haf.PriceInfo? = null,
    val eco: EcoInfo? = null,
) {
    companion object {
        val Serializer get() = serializer()
    }
}

/** The connection's reservation class (first, second, both) and error state: the model's enums. */
typealias ReservationClass = de.talnolor.hci.model.HCIReservationState
typealias ErrorStatus = HCIConSectionErrorType
