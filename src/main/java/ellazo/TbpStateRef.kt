/*
 * Bound mutable property reference onto a BestPriceSearchResult's _retTbpState; set accepts any
 * Number and truncates it with toInt.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TbpStateRef(result: Any?) : MutablePropertyReference0Impl(result, BestPriceSearchResult::class.java,
        "_retTbpState", "get_retTbpState()I", 0) {
    override fun get(): Any? = (receiver as BestPriceSearchResult)._retTbpState
    override fun set(value: Any?) {
        (receiver as BestPriceSearchResult)._retTbpState = (value as Number).toInt()
    }
}
