/*
 * Exposes TripSearchRequest._cTFS as a mutable property reference; set accepts any Number and
 * stores its toInt() value, so 2.9 is stored as 2.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RequestPropertyDelegate(receiver: Any?) : MutablePropertyReference0Impl(
	receiver, TripSearchRequest::class.java, "_cTFS", "get_cTFS()I", 0
) {
	override fun get(): Any? {
		return (receiver as TripSearchRequest)._cTFS
	}

	override fun set(value: Any?) {
		(receiver as TripSearchRequest)._cTFS = (value as Number).toInt()
	}
}
