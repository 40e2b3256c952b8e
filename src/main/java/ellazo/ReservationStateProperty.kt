/*
 * Mutable property reference to ConnectionSection's _resState; get returns the field and set casts
 * the value to a nullable HCIReservationState, so null is accepted.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ReservationStateProperty(target: Any?) : MutablePropertyReference0Impl(
    target, ConnectionSection::class.java, "_resState", "get_resState()Lde/talnolor/hci/model/HCIReservationState;", 0
) {
    override fun get(): Any? = (receiver as ConnectionSection)._resState

    override fun set(value: Any?) {
        (receiver as ConnectionSection)._resState = value as HCIReservationState?
    }
}
