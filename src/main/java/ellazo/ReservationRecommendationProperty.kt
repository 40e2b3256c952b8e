/*
 * Property reference bound to a ConnectionData receiver's _resRecommendation. Both get and set
 * cast the receiver, and set casts the value to HCIReservationRecommendation?, so a mismatched
 * type throws ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ReservationRecommendationProperty(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    ConnectionData::class.java,
    "_resRecommendation",
    "get_resRecommendation()Lde/talnolor/hci/model/HCIReservationRecommendation;",
    0
) {

    override fun get(): Any? {
        return (this.receiver as ConnectionData)._resRecommendation
    }

    override fun set(value: Any?) {
        (this.receiver as ConnectionData)._resRecommendation = value as HCIReservationRecommendation?
    }


}
