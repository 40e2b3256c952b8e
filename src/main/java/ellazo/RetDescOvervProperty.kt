/*
 * Mutable property reference to TariffFare's _retDescOverv, reading and writing it on the bound
 * receiver, which must be a TariffFare.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetDescOvervProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, TariffFare::class.java, "_retDescOverv", "get_retDescOverv()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as TariffFare)._retDescOverv

    override fun set(value: Any?) {
        (receiver as TariffFare)._retDescOverv = value as String?
    }
}
