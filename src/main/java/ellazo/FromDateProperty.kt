/*
 * Exposes DaySegment's _fromDate as a mutable property reference bound to a receiver, reading and
 * writing the field through that receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FromDateProperty(value: Any?) : MutablePropertyReference0Impl(
    value,
    DaySegment::class.java,
    "_fromDate",
    "get_fromDate()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as DaySegment)._fromDate
    }

    override fun set(value: Any?) {
        (this.receiver as DaySegment)._fromDate = value as String?
    }
}
