/*
 * Bound mutable property reference to an IntervalHolder's _input. set casts the value to
 * BookingReminderSettings? before storing it.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class InputReferenceProperty2(boundReceiver: Any?): MutablePropertyReference0Impl(boundReceiver, IntervalHolder::class.java, "_input", "get_input()Lde/talnolor/hci/model/HCIStructGraphInputReference;", 0) {
	override fun get(): Any? {
		return (receiver as IntervalHolder)._input
	}

	override fun set(value: Any?) {
		(receiver as IntervalHolder)._input = value as BookingReminderSettings?
	}
}
