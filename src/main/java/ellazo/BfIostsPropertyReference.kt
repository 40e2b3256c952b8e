/*
 * Exposes TripSearchResult's _bfIOSTS Int as a mutable property reference bound to one receiver;
 * set casts any Number to Int before writing.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIostsPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, TripSearchResult::class.java, "_bfIOSTS", "get_bfIOSTS()I", 0) {
    public override fun get(): Any? {
        return (receiver as TripSearchResult)._bfIOSTS
    }

    public override fun set(value: Any?) {
        (receiver as TripSearchResult)._bfIOSTS = (value as Number).toInt()
    }
}
