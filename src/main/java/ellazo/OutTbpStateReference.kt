/*
 * Property reference bound to a BestPriceSearchResult receiver that exposes its integer
 * _outTbpState field. get returns the boxed Int, and set accepts any Number and converts it with
 * toInt.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OutTbpStateReference(o: Any?) :
    MutablePropertyReference0Impl(
        o,
        BestPriceSearchResult::class.java,
        "_outTbpState",
        "get_outTbpState()I",
        0
    ) {
    public override operator fun get(): Any {
        return (receiver as BestPriceSearchResult)._outTbpState
    }

    public override operator fun set(value: Any?) {
        (receiver as BestPriceSearchResult)._outTbpState = (value as Number).toInt()
    }
}
