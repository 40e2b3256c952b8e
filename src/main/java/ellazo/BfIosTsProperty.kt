/*
 * Exposes the integer _bfIOSTS of a PartialSearchResult receiver as a mutable property reference;
 * set accepts any Number and stores its toInt, so 2.9 becomes 2.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIosTsProperty(receiver: Any?): MutablePropertyReference0Impl(
    receiver,
    PartialSearchResult::class.java,
    "_bfIOSTS",
    "get_bfIOSTS()I",
    0
) {
    override fun get(): Any? {
        return (receiver as PartialSearchResult)._bfIOSTS
    }

    override fun set(value: Any?) {
        (receiver as PartialSearchResult)._bfIOSTS = (value as Number).toInt()
    }
}
