/*
 * Adapts the `_bfATS` Int property of a `SearchOnTripResult` as a mutable property reference,
 * converting any assigned `Number` to Int.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAtsPropertyRef(container: SearchOnTripResult) : MutablePropertyReference0Impl(container, SearchOnTripResult::class.java, "_bfATS", "get_bfATS()I", 0) {

    override fun get(): Any? {
        return (receiver as SearchOnTripResult)._bfATS
    }

    override fun set(value: Any?) {
        (receiver as SearchOnTripResult)._bfATS = (value as Number).toInt()
    }
}
