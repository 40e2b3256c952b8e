/*
 * Exposes the _elSrc field of an EcoParams receiver as a mutable property reference that reads and
 * writes that field directly.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ElectricitySourceProperty(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    EcoParams::class.java,
    "_elSrc",
    "get_elSrc()Lde/talnolor/hci/model/HCIEcoElectricitySource;",
    0
) {
    override fun get(): Any? = (receiver as EcoParams)._elSrc

    /**
     * A value that is not an EcoElectricitySource or null fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as EcoParams)._elSrc = value as EcoElectricitySource?
    }
}
