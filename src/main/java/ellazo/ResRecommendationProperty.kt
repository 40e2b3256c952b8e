/*
 * Mutable property reference to a ConnectionSection's _resRecommendation. get and set cast the
 * bound receiver to ConnectionSection, and set also casts the value to
 * HCIReservationRecommendation?, so a receiver or value of another type throws ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.Unit

class ResRecommendationProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, ConnectionSection::class.java,
        "_resRecommendation", "get_resRecommendation()Lde/talnolor/hci/model/HCIReservationRecommendation;", 0) {
    override fun get(): Any? = (receiver as ConnectionSection)._resRecommendation
    override fun set(value: Any?): Unit {
        (receiver as ConnectionSection)._resRecommendation = value as HCIReservationRecommendation?
    }
}
