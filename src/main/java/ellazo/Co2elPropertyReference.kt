/*
 * Exposes the _co2el field of a Co2Values receiver as a mutable property reference, where set
 * accepts any Number and stores it as a Double.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class Co2elPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, Co2Values::class.java, "_co2el", "get_co2el()D", 0) {
    override fun get(): Any {
        return (this.receiver as Co2Values)._co2el
    }

    override fun set(value: Any) {
        (this.receiver as Co2Values)._co2el = (value as Number).toDouble()
    }
}
