/*
 * Mutable property reference bound to a BestPriceSearchRequest, reading and writing its Boolean
 * field _periodCombineDep through casts.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PeriodCombineDepProperty(context: Any?) :
    MutablePropertyReference0Impl(
        context,
        BestPriceSearchRequest::class.java,
        "_periodCombineDep",
        "get_periodCombineDep()Z",
        0
    ) {
    override fun get() = (receiver as BestPriceSearchRequest)._periodCombineDep

    /**
     * The field is a non-null Boolean, so passing null or any other type throws on the cast.
     */
    override fun set(value: Any?) {
        (receiver as BestPriceSearchRequest)._periodCombineDep = value as Boolean
    }
}
