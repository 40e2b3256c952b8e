/*
 * Exposes the _bfAndroidStart field of one TripSearchRequest as a mutable property reference; get
 * and set cast the bound receiver, and set also casts the value to String?.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

// bound reference to TripSearchRequest._bfAndroidStart
class BfAndroidStartProperty(receiver: Any?) : MutablePropertyReference0Impl(
        receiver, TripSearchRequest::class.java, "_bfAndroidStart", "get_bfAndroidStart()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as TripSearchRequest)._bfAndroidStart
    }

    override fun set(value: Any?) {
        (receiver as TripSearchRequest)._bfAndroidStart = value as String?
    }
}
