/*
 * Property reference bound to one BestPriceSearchResult that reads and writes its _sotCtxt
 * directly. set casts the value to SotContext?, get returns it untyped, and a receiver of another
 * type fails with ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to the `_sotCtxt` property of a [BestPriceSearchResult].
 */
class SotContextProperty(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    BestPriceSearchResult::class.java,
    "_sotCtxt",
    "get_sotCtxt()Lde/talnolor/hci/model/HCISOTContext;",
    0
) {
    override fun get(): Any? {
        return (receiver as BestPriceSearchResult)._sotCtxt
    }

    override fun set(value: Any?) {
        (receiver as BestPriceSearchResult)._sotCtxt = value as SotContext?
    }
}
