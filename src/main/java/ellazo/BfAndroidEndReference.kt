/*
 * Bound mutable property reference to a TimeFieldsHolder's _bfAndroidEnd string, where get and set
 * cast the receiver and access the field directly.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidEndReference(boundReceiver: Any?): MutablePropertyReference0Impl(boundReceiver, TimeFieldsHolder::class.java, "_bfAndroidEnd", "get_bfAndroidEnd()Ljava/lang/String;", 0) {
	override fun get(): Any? {
		return (receiver as TimeFieldsHolder)._bfAndroidEnd
	}

	override fun set(value: Any?) {
		(receiver as TimeFieldsHolder)._bfAndroidEnd = value as String?
	}
}
