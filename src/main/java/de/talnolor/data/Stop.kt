/*
 * Models one stop of a trip: its location, scheduled and real-time arrival and departure times,
 * platforms, status flags, delay colors and attached messages. kotlinx.serialization decodes it
 * from JSON, accepting either the property name or the short key given in each JsonNames. Location
 * and the message list go through their own custom serializers. Messages are exposed by index
 * through MessageContainer2. Equality, hashing and toString cover every property.
 */
package de.talnolor.data

import ellazo.MessageContainer2
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Any key missing from the JSON falls back to its default. Times become -1, platforms null, flags
 * false, colors 0 and messages an empty list. Only location has no default, so a stop without it
 * cannot be decoded.
 */
@Serializable
class Stop(
    @JsonNames("loc")
    @Serializable(with = LocationDataSerializer::class)
    val location: Location,
    @JsonNames("arrTime")
    val arrivalTime: Int = -1,
    @JsonNames("depTime")
    val departureTime: Int = -1,
    @JsonNames("arrRT")
    val rtArrivalTime: Int = -1,
    @JsonNames("depRT")
    val rtDepartureTime: Int = -1,
    @JsonNames("arrPl")
    val arrivalPlatform: Platform? = null,
    @JsonNames("depPl")
    val departurePlatform: Platform? = null,
    @JsonNames("arrPlCh")
    val hasArrivalPlatformChange: Boolean = false,
    @JsonNames("depPlCh")
    val hasDeparturePlatformChange: Boolean = false,
    @JsonNames("arrApprDel")
    val hasArrivalApproxDelay: Boolean = false,
    @JsonNames("depApprDel")
    val hasDepartureApproxDelay: Boolean = false,
    @JsonNames("arrCancel")
    val isArrivalCanceled: Boolean = false,
    @JsonNames("depCancel")
    val isDepartureCanceled: Boolean = false,
    @JsonNames("addStop")
    val isAdditionalStop: Boolean = false,
    val arrivalDelayColor: Int = 0,
    val departureDelayColor: Int = 0,
    @JsonNames("arrHideTime")
    val isArrivalHideTime: Boolean = false,
    @JsonNames("depHideTime")
    val isDepartureHideTime: Boolean = false,
    @JsonNames("msg")
    @Serializable(with = MessageListSerializer::class)
    val messages: List<TalnolorMessage> = emptyList()
) : MessageContainer2 {

    /**
     * Passes fixed values instead of the primary defaults: arrivalTime 0, departureTime 5 and both
     * real-time values 2. So Stop(loc) is not equal to a stop decoded from JSON that has only the
     * same location, whose times would all be -1.
     */
    constructor(location: Location) : this(
        location, 0, 5, 2, 2, null, null, false, false, false, false, false, false, false, 0, 0, false, false,
        emptyList()
    )

    /**
     * Indexes straight into the list, so any index outside 0 until getMessageCount() throws
     * IndexOutOfBoundsException.
     */
    override fun getMessage(index: Int): TalnolorMessage = messages[index]

    /**
     * Stays consistent with getMessage because both read the same immutable list.
     */
    override fun getMessageCount(): Int = messages.size

    /**
     * Compares every constructor property, so two stops are equal only when all fields match.
     * Location, platforms and messages rely on their own equals; the messages compare element by
     * element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Stop) return false
        if (location != other.location) return false
        if (arrivalTime != other.arrivalTime) return false
        if (departureTime != other.departureTime) return false
        if (rtArrivalTime != other.rtArrivalTime) return false
        if (rtDepartureTime != other.rtDepartureTime) return false
        if (arrivalPlatform != other.arrivalPlatform) return false
        if (departurePlatform != other.departurePlatform) return false
        if (hasArrivalPlatformChange != other.hasArrivalPlatformChange) return false
        if (hasDeparturePlatformChange != other.hasDeparturePlatformChange) return false
        if (hasArrivalApproxDelay != other.hasArrivalApproxDelay) return false
        if (hasDepartureApproxDelay != other.hasDepartureApproxDelay) return false
        if (isArrivalCanceled != other.isArrivalCanceled) return false
        if (isDepartureCanceled != other.isDepartureCanceled) return false
        if (isAdditionalStop != other.isAdditionalStop) return false
        if (arrivalDelayColor != other.arrivalDelayColor) return false
        if (departureDelayColor != other.departureDelayColor) return false
        if (isArrivalHideTime != other.isArrivalHideTime) return false
        if (isDepartureHideTime != other.isDepartureHideTime) return false
        if (messages != other.messages) return false
        return true
    }

    /**
     * Folds the same fields in the same order as equals, so equal stops always hash alike. Each
     * step multiplies by 31, booleans count as 1 or 0, and null platforms as 0. For example, a
     * location hash h followed by arrivalTime -1 gives 31h - 1 after the second step. Int overflow
     * simply wraps.
     */
    override fun hashCode(): Int {
        var result = location.hashCode()
        result = 31 * result + arrivalTime
        result = 31 * result + departureTime
        result = 31 * result + rtArrivalTime
        result = 31 * result + rtDepartureTime
        result = 31 * result + (arrivalPlatform?.hashCode() ?: 0)
        result = 31 * result + (departurePlatform?.hashCode() ?: 0)
        result = 31 * result + (if (hasArrivalPlatformChange) 1 else 0)
        result = 31 * result + (if (hasDeparturePlatformChange) 1 else 0)
        result = 31 * result + (if (hasArrivalApproxDelay) 1 else 0)
        result = 31 * result + (if (hasDepartureApproxDelay) 1 else 0)
        result = 31 * result + (if (isArrivalCanceled) 1 else 0)
        result = 31 * result + (if (isDepartureCanceled) 1 else 0)
        result = 31 * result + (if (isAdditionalStop) 1 else 0)
        result = 31 * result + arrivalDelayColor
        result = 31 * result + departureDelayColor
        result = 31 * result + (if (isArrivalHideTime) 1 else 0)
        result = 31 * result + (if (isDepartureHideTime) 1 else 0)
        result = 31 * result + messages.hashCode()
        return result
    }

    /**
     * Prints every property in declaration order, with nested values shown by their own toString.
     */
    override fun toString(): String =
        "Stop(location=" + location + ", arrivalTime=" + arrivalTime + ", departureTime=" + departureTime +
            ", rtArrivalTime=" + rtArrivalTime + ", rtDepartureTime=" + rtDepartureTime +
            ", arrivalPlatform=" + arrivalPlatform + ", departurePlatform=" + departurePlatform +
            ", hasArrivalPlatformChange=" + hasArrivalPlatformChange +
            ", hasDeparturePlatformChange=" + hasDeparturePlatformChange +
            ", hasArrivalApproxDelay=" + hasArrivalApproxDelay +
            ", hasDepartureApproxDelay=" + hasDepartureApproxDelay +
            ", isArrivalCanceled=" + isArrivalCanceled + ", isDepartureCanceled=" + isDepartureCanceled +
            ", isAdditionalStop=" + isAdditionalStop + ", arrivalDelayColor=" + arrivalDelayColor +
            ", departureDelayColor=" + departureDelayColor + ", isArrivalHideTime=" + isArrivalHideTime +
            ", isDepartureHideTime=" + isDepartureHideTime + ", messages=" + messages + ")"
}
