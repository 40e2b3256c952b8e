/*
 * Mutable property reference bound to a receiver, reading and writing a BestPriceSearchRequest's
 * retPeriod; set turns any Number into an Int.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetPeriodPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, BestPriceSearchRequest::class.java, "_retPeriod", "get_retPeriod()I", 0) {

    override fun get(): Any {
        return (receiver as BestPriceSearchRequest).retPeriod
    }

    override fun set(value: Any?) {
        (receiver as BestPriceSearchRequest).retPeriod = (value as Number).toInt()
    }
}
