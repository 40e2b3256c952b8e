/*
 * Mutable property reference to the _chargeStops field of ConnectionData; get and set cast the
 * receiver to ConnectionData, and set also casts the value to Int?.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ChargeStopsProperty(receiver: Any?) : MutablePropertyReference0Impl(
	receiver, ConnectionData::class.java, "_chargeStops", "get_chargeStops()Ljava/lang/Integer;", 0
) {
	override fun get(): Any? {
		return (receiver as ConnectionData)._chargeStops
	}

	override fun set(value: Any?) {
		(receiver as ConnectionData)._chargeStops = value as Int?
	}
}
