/*
 * A mutable property reference to the _dts field of a CountryHolder; set casts to
 * HCILocMatchDataSource, so a null or other-typed value makes the cast throw.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DtsProperty(receiver: CountryHolder) :
    MutablePropertyReference0Impl(
        receiver,
        CountryHolder::class.java,
        "_dts",
        "get_dts()Lde/talnolor/hci/model/HCILocMatchDataSource;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as CountryHolder)._dts
    }

    override fun set(value: Any?) {
        (receiver as CountryHolder)._dts = value as HCILocMatchDataSource
    }
}
