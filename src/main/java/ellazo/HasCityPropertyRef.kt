/*
 * Property reference bound to a receiver that reads and writes RoutePropertyHolder._hasCity; set
 * casts to Boolean, so null or a non-Boolean value throws.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class HasCityPropertyRef(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        RoutePropertyHolder::class.java,
        "_hasCity",
        "get_hasCity()Z",
        0
    ) {
    override fun get(): Any? = (receiver as RoutePropertyHolder)._hasCity

    override fun set(value: Any?) {
        (receiver as RoutePropertyHolder)._hasCity = value as Boolean
    }
}
