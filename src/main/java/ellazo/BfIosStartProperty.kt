/*
 * Exposes the _bfIOSStart field of a PartialSearchRequest as a mutable property reference: get and
 * set cast the bound receiver and read or write that field directly.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIosStartProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, PartialSearchRequest::class.java, "_bfIOSStart", "get_bfIOSStart()Ljava/lang/String;", 0) {
   override fun get(): Any? {
      return (receiver as PartialSearchRequest)._bfIOSStart
   }

   override fun set(value: Any?) {
      (receiver as PartialSearchRequest)._bfIOSStart = value as String?
   }
}
