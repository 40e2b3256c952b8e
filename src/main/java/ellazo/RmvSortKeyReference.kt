/*
 * A mutable property reference to TariffRequest.rmvSortKey, where get and set cast the receiver
 * and set accepts only an Int or null.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvSortKeyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, TariffRequest::class.java, "_rmvSortKey", "get_rmvSortKey()Ljava/lang/Integer;", 0
) {
    override fun get(): Any? = (receiver as TariffRequest).rmvSortKey

    override fun set(value: Any?) {
        (receiver as TariffRequest).rmvSortKey = value as Int?
    }
}
