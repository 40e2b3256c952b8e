/*
 * Binds the bfAndroidStart property of one BestPriceSearchRequest as a mutable property reference,
 * reading and writing it on that receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BestPriceBfAndroidStartProperty(receiver: Any) :
    MutablePropertyReference0Impl(
        receiver,
        BestPriceSearchRequest::class.java,
        "_bfAndroidStart",
        "get_bfAndroidStart()Ljava/lang/String;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as BestPriceSearchRequest).bfAndroidStart
    }

    /**
     * A value that is not a String fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as BestPriceSearchRequest).bfAndroidStart = value as String?
    }
}
