/*
 * Mutable property reference bound to a receiver object: reading and writing cast the receiver to
 * BestPriceSearchResult and access its _outDaySegL list.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OutDaySegListRef(o: Any?) : MutablePropertyReference0Impl(o,
    BestPriceSearchResult::class.java, "_outDaySegL", "get_outDaySegL()Ljava/util/List;", 0) {
    override fun get(): Any? = (receiver as BestPriceSearchResult).`_outDaySegL`

    override fun set(value: Any?) {
        (receiver as BestPriceSearchResult).`_outDaySegL` = value as List<*>?
    }
}
