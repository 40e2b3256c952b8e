/*
 * Wraps the bfIOSTS integer of a bound BestPriceSearchResult as a mutable property reference.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIostsRef(
    target: Any?
) : MutablePropertyReference0Impl(
    target,
    BestPriceSearchResult::class.java,
    "_bfIOSTS",
    "get_bfIOSTS()I",
    0
) {

    override fun get(): Any? {
        return (receiver as BestPriceSearchResult).bfIOSTS
    }

    /**
     * Any Number is accepted and truncated with toInt, and a null value fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as BestPriceSearchResult).bfIOSTS = (value as Number).toInt()
    }
}
