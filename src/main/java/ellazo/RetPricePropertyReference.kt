/*
 * Lets callers read and write _retPrice of one bound TariffFare through a mutable property
 * reference.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to TariffFare._retPrice
class RetPricePropertyReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, TariffFare::class.java, "_retPrice", "get_retPrice()Ljava/lang/Integer;", 0) {
    override fun get(): Any? {
        return (receiver as TariffFare)._retPrice
    }

    /**
     * The cast accepts null, but a value of any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as TariffFare)._retPrice = value as Int?
    }
}
