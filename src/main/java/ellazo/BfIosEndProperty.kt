/*
 * Reflective mutable property reference that reads and writes the _bfIOSEnd string field of a
 * TripSearchRequest receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIosEndProperty(r: Any) : MutablePropertyReference0Impl(r, TripSearchRequest::class.java, "_bfIOSEnd", "get_bfIOSEnd()Ljava/lang/String;", 0) {
    override fun get(): Any? = (this.receiver as TripSearchRequest)._bfIOSEnd
    override fun set(v: Any?) { (this.receiver as TripSearchRequest)._bfIOSEnd = v as String? }
}
