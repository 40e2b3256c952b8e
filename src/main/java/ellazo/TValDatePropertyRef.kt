/*
 * Reads and writes a ViaLocation's _tValDate string through a mutable property reference.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the _tValDate property of a ViaLocation
class TValDatePropertyRef(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, ViaLocation::class.java, "_tValDate", "get_tValDate()Ljava/lang/String;", 0
) {

    override fun get(): Any? {
        return (receiver as ViaLocation)._tValDate
    }

    /**
     * A value that is not a String or null throws ClassCastException, as does a receiver that is
     * not a ViaLocation.
     */
    override fun set(value: Any?) {
        (receiver as ViaLocation)._tValDate = value as String?
    }
}
