/*
 * Mutable property reference bound to a HimDetailsRequest receiver, reading and writing its _date
 * string through casts.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DateProperty(context: Any?) :
    MutablePropertyReference0Impl(
        context,
        HimDetailsRequest::class.java,
        "_date",
        "get_date()Ljava/lang/String;",
        0
    ) {
    override fun get() = (receiver as HimDetailsRequest)._date

    override fun set(value: Any?) {
        (receiver as HimDetailsRequest)._date = value as String?
    }
}
