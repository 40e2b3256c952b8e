/*
 * Wraps the _depLoc field of a BookingReminderSettings receiver as a mutable property reference.
 * Reads and writes go through casts on the receiver and the value.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DepLocPropertyRef(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    BookingReminderSettings::class.java,
    "_depLoc",
    "get_depLoc()Lde/talnolor/hci/model/HCILocation;",
    0
) {
    override fun get(): Any? = (receiver as BookingReminderSettings)._depLoc

    override fun set(value: Any?) {
        (receiver as BookingReminderSettings)._depLoc = value as Location2?
    }
}
