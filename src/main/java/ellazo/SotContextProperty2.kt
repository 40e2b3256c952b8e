/*
 * Binds a mutable property reference to one TripSearchResult and reads or writes its nullable
 * HCISOTContext `_sotCtxt` field directly.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SotContextReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    TripSearchResult::class.java,
    "_sotCtxt",
    "get_sotCtxt()Lde/talnolor/hci/model/HCISOTContext;",
    0
) {
    override fun get(): Any? {
        return (receiver as TripSearchResult)._sotCtxt
    }

    /**
     * A value of any other type throws ClassCastException; null clears the field.
     */
    override fun set(value: Any?) {
        (receiver as TripSearchResult)._sotCtxt = value as HCISOTContext?
    }
}
