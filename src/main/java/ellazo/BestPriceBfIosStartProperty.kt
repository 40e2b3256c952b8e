/*
 * Mutable property reference that reads and writes _bfIOSStart on a BestPriceSearchRequest
 * receiver; a receiver of any other type makes get and set throw on the cast.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BestPriceBfIosStartProperty(target: Any?) : MutablePropertyReference0Impl(
    target,
    BestPriceSearchRequest::class.java,
    "_bfIOSStart",
    "get_bfIOSStart()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as BestPriceSearchRequest)._bfIOSStart

    override fun set(value: Any?) {
        (receiver as BestPriceSearchRequest)._bfIOSStart = value as String?
    }
}
