/*
 * Mutable property reference bound to a receiver that reads and writes its _isPosRep. A receiver
 * that isn't a HimMatchJourney fails the cast.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class IsPosRepProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, HimMatchJourney::class.java, "_isPosRep", "get_isPosRep()Z", 0) {
    override fun set(value: Any?) {
        (receiver as HimMatchJourney)._isPosRep = value as Boolean?
    }

    override fun get(): Any? {
        return (receiver as HimMatchJourney)._isPosRep
    }
}
