package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property reference to JourneyStop._dIconRX, whose value may be null; the receiver must be a
 * JourneyStop.
 */
class DIconRxProperty(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, JourneyStop::class.java, "_dIconRX", "get_dIconRX()Ljava/lang/Integer;", 0) {

    override fun get(): Any? = (this.receiver as JourneyStop)._dIconRX

    /**
     * A null value is stored as null; a value that is not an Int throws ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as JourneyStop)._dIconRX = value as Int?
    }
}
