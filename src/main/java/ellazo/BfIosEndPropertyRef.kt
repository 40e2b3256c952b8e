/*
 * Exposes the bfIOSEnd property of a BestPriceSearchRequest receiver as a mutable Kotlin property
 * reference, reading and writing it through casts.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIosEndPropertyRef : MutablePropertyReference0Impl {
    constructor(o: Any?) : super(o, BestPriceSearchRequest::class.java, "_bfIOSEnd", "get_bfIOSEnd()Ljava/lang/String;", 0) {}

    override fun get(): Any? {
        return (receiver as BestPriceSearchRequest).bfIOSEnd
    }

    override fun set(value: Any?) {
        (receiver as BestPriceSearchRequest).bfIOSEnd = value as String?
    }
}
