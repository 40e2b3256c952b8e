/*
 * Mutable property reference that reads and writes the _time string of its bound
 * BookingReminderSettings receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TimeProperty(receiver: Any) : MutablePropertyReference0Impl(
    receiver, BookingReminderSettings::class.java, "_time", "get_time()Ljava/lang/String;", 0
) {
    override fun get(): Any? = (receiver as BookingReminderSettings)._time

    override fun set(value: Any?) {
        (receiver as BookingReminderSettings)._time = value as String?
    }
}
