/*
 * Bound mutable property reference to BookingReminderSettings._method on its receiver; get and set
 * cast the receiver, so any other receiver throws ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StructGraphMethodProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, BookingReminderSettings::class.java, "_method", "get_method()Lde/talnolor/hci/model/HCIStructGraphMethod;", 0) {
    override fun get(): Any? {
        return (receiver as BookingReminderSettings)._method
    }

    override fun set(value: Any?) {
        (receiver as BookingReminderSettings)._method = value as HCIStructGraphMethod?
    }
}
