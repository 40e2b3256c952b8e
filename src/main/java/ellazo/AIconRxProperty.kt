package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property reference to JourneyStop.arrivalIconRX; the receiver must be a JourneyStop or get and set
 * fail with a cast error.
 */
class AIconRxProperty(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, JourneyStop::class.java, "arrivalIconRX", "getArrivalIconRX()Ljava/lang/Integer;", 0
) {
    override fun get(): Any? {
        return (receiver as JourneyStop).arrivalIconRX
    }

    override fun set(value: Any?) {
        (receiver as JourneyStop).arrivalIconRX = value as Int?
    }
}
