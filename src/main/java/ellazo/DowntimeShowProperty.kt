/*
 * Exposes the `_showDowntime` flag of an HciRequestConfigGroup receiver as a property reference;
 * get and set cast the receiver, and set casts the value to Boolean?.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DowntimeShowProperty : MutablePropertyReference0Impl {
	constructor(receiver: Any?) : super(
		receiver, HciRequestConfigGroup::class.java, "_showDowntime", "get_showDowntime()Z", 0
	)

	override fun get(): Any? {
		return (receiver as HciRequestConfigGroup)._showDowntime
	}

	override fun set(value: Any?) {
		(receiver as HciRequestConfigGroup)._showDowntime = value as Boolean?
	}
}
