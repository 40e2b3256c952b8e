/*
 * Bound property reference that reads and writes the Boolean _notifyDeparture flag on its
 * HciSubscrCon receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class NotifyDepartureProperty(receiver: Any?) : MutablePropertyReference0Impl(
        receiver, HciSubscrCon::class.java, "_notifyDeparture", "get_notifyDeparture()Z", 0
) {
    override fun get(): Any? {
        return (this.receiver as HciSubscrCon)._notifyDeparture
    }

    /**
     * A null value throws, because the flag is non-null.
     */
    override fun set(value: Any?) {
        (this.receiver as HciSubscrCon)._notifyDeparture = (value as Boolean?)!!
    }
}
