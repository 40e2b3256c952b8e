/*
 * Gives read and write access to a DaySegment's _isCompletePrice through a property reference
 * bound to the receiver, casting the receiver on each call.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CompletePriceProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, DaySegment::class.java, "_isCompletePrice", "get_isCompletePrice()Ljava/lang/Boolean;", 0) {
    override fun get(): Any? = (this.receiver as DaySegment)._isCompletePrice
    override fun set(value: Any?) {
        (this.receiver as DaySegment)._isCompletePrice = value as Boolean?
    }
}
