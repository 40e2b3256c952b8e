/*
 * Bound mutable property reference whose get and set read and write the country field of the
 * CountryHolder it was created with.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CountryPropertyRef(holder: Any?) : MutablePropertyReference0Impl(
    holder,
    CountryHolder::class.java,
    "_cntry",
    "get_cntry()Ljava/lang/String;",
    0
) {
    override fun get() = (receiver as CountryHolder).country

    override fun set(value: Any?) {
        (receiver as CountryHolder).country = value as String?
    }
}
