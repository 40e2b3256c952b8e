package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Small Kotlin-Helper Class to create a reference "pointer" to a field inside a different object
 */
class ReceiverFieldReference(receiver: Any?) :
	MutablePropertyReference0Impl(receiver, BestPriceSearchRequest::class.java, "_cMZE", "get_cMZE()I", 0) {
	/**
	 * Reads and writes the Int field of the receiver, which has to be a BestPriceSearchRequest.
	 */
	override fun get(): Any? {
		return (receiver as BestPriceSearchRequest)._cMZE
	}
	/**
	 * Any Number is accepted and cut down to Int.
	 */
	override fun set(value: Any?) {
		(receiver as BestPriceSearchRequest)._cMZE = (value as Number).toInt()
	}
}
