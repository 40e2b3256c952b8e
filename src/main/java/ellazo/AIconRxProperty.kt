package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property reference to JourneyStop._aIconRX; the receiver must be a JourneyStop or get and set
 * fail with a cast error.
 */
class AIconRxProperty(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, JourneyStop::class.java, "_aIconRX", "get_aIconRX()Ljava/lang/Integer;", 0
) {
    override fun get(): Any? {
        return (receiver as JourneyStop)._aIconRX
    }

    override fun set(value: Any?) {
        (receiver as JourneyStop)._aIconRX = value as Int?
    }
}
