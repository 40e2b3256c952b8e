/*
 * Exposes the _reqJourneyDetails Boolean of one HciRequestConfigGroup as a mutable property
 * reference. set casts its value to Boolean, so any other type throws.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ReqJourneyDetailsProperty(receiver: HciRequestConfigGroup) : MutablePropertyReference0Impl(
    receiver, HciRequestConfigGroup::class.java, "_reqJourneyDetails", "get_reqJourneyDetails()Z", 0
) {
    override fun get(): Any? = (receiver as HciRequestConfigGroup)._reqJourneyDetails
    override fun set(value: Any?) { (receiver as HciRequestConfigGroup)._reqJourneyDetails = value as Boolean }
}
