/*
 * Mutable property reference to _toDate on a DaySegment receiver; get and set cast the stored
 * receiver, so any other receiver type throws ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ToDateProperty(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        DaySegment::class.java,
        "_toDate",
        "get_toDate()Ljava/lang/String;",
        0
    ) {
    override fun `get`(): Any? {
        return (`receiver` as DaySegment)._toDate
    }

    override fun set(value: Any?) {
        (`receiver` as DaySegment)._toDate = (value as String?)
    }
}
