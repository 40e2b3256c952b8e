package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property reference to JourneyStop.departureIconRX, whose value may be null; the receiver must be a
 * JourneyStop.
 */
class DIconRxProperty(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, JourneyStop::class.java, "departureIconRX", "getDepartureIconRX()Ljava/lang/Integer;", 0) {

    override fun get(): Any? = (this.receiver as JourneyStop).departureIconRX

    /**
     * A null value is stored as null; a value that is not an Int throws ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as JourneyStop).departureIconRX = value as Int?
    }
}
