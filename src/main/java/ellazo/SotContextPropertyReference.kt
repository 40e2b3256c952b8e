/*
 * Mutable property reference to _sotCtxt on a SearchOnTripResult receiver; get and set cast the
 * receiver, and set also casts the value to SotContext?.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SotContextPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, SearchOnTripResult::class.java, "_sotCtxt", "get_sotCtxt()Lde/talnolor/hci/model/HCISOTContext;", 0
) {
    override fun get(): Any? {
        return (receiver as SearchOnTripResult)._sotCtxt
    }

    override fun set(value: Any?) {
        (receiver as SearchOnTripResult)._sotCtxt = value as SotContext?
    }
}
