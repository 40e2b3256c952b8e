/*
 * Mutable property reference to TariffFare._retDesc. Get and set cast the receiver to TariffFare,
 * so any other receiver throws ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetDescPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
        receiver, TariffFare::class.java, "_retDesc", "get_retDesc()Ljava/lang/String;", 0) {

    override fun get(): Any? {
        return (receiver as TariffFare)._retDesc
    }

    override fun set(value: Any?) {
        (receiver as TariffFare)._retDesc = value as String?
    }
}
