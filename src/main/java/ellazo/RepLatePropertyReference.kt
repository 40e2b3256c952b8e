/*
 * Mutable property reference that reads and writes _isRepLate on the HimMatchJourney receiver; set
 * fails the cast for null or non-Boolean values.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RepLatePropertyReference(target: Any?) : MutablePropertyReference0Impl(target, HimMatchJourney::class.java, "_isRepLate", "get_isRepLate()Z", 0) {
    override fun get(): Any? = (receiver as HimMatchJourney)._isRepLate

    override fun set(value: Any?) {
        (receiver as HimMatchJourney)._isRepLate = value as Boolean
    }
}
