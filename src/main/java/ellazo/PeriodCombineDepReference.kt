/*
 * Mutable property reference to the receiver's _periodCombineDep flag: get reads it from the bound
 * TripSearchRequest, and set casts the value to Boolean? and writes it.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PeriodCombineDepReference(target: Any?) :
    MutablePropertyReference0Impl(target, TripSearchRequest::class.java, "_periodCombineDep", "get_periodCombineDep()Z", 0) {
    override fun get(): Any? {
        return (receiver as TripSearchRequest)._periodCombineDep
    }

    override fun set(value: Any?) {
        (receiver as TripSearchRequest)._periodCombineDep = value as Boolean?
    }
}
