/*
 * Exposes the _bfIOSStart string of a TripSearchRequest receiver as a mutable property reference;
 * get and set cast the receiver to that class.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIosStartProperty3(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    TripSearchRequest::class.java,
    "_bfIOSStart",
    "get_bfIOSStart()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return (receiver as TripSearchRequest)._bfIOSStart
    }

    override fun set(value: Any?) {
        (receiver as TripSearchRequest)._bfIOSStart = value as String?
    }
}
