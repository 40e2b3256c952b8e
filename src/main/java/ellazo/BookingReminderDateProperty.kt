/*
 * Bound property reference that reads and writes the _date string on its BookingReminderSettings
 * receiver, casting the receiver at each access.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BookingReminderDateProperty(receiver: Any?) : MutablePropertyReference0Impl(
        receiver, BookingReminderSettings::class.java, "_date", "get_date()Ljava/lang/String;", 0
) {
    override fun get(): Any? {
        return (this.receiver as BookingReminderSettings)._date
    }

    /**
     * Any value that is neither a String nor null makes the cast throw.
     */
    override fun set(value: Any?) {
        (this.receiver as BookingReminderSettings)._date = value as String?
    }
}
