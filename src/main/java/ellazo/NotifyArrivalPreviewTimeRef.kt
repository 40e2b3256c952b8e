/*
 * Wraps HciSubscrCon's Int field _notifyArrivalPreviewTime as a mutable property reference. set
 * accepts any Number and narrows it with toInt, so for example 2.9 is stored as 2.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class NotifyArrivalPreviewTimeRef(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    HciSubscrCon::class.java,
    "_notifyArrivalPreviewTime",
    "get_notifyArrivalPreviewTime()I",
    0
) {
    override fun get(): Any? {
        return (receiver as HciSubscrCon)._notifyArrivalPreviewTime
    }

    override fun set(value: Any?) {
        (receiver as HciSubscrCon)._notifyArrivalPreviewTime = (value as Number).toInt()
    }
}
