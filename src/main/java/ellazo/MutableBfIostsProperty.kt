/*
 * A property reference to a SearchOnTripResult's _bfIOSTS field. set accepts any Number and stores
 * it truncated to Int.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MutableBfIostsProperty(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, SearchOnTripResult::class.java, "_bfIOSTS", "get_bfIOSTS()I", 0,
) {
    override fun get(): Any? = (receiver as SearchOnTripResult)._bfIOSTS

    override fun set(value: Any?) {
        (receiver as SearchOnTripResult)._bfIOSTS = (value as Number).toInt()
    }
}
