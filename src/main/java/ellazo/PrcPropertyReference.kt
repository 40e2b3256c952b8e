/*
 * A bound, mutable property reference to a TariffFareSet's prc: get reads the value and set writes
 * it, and the casts throw on a receiver or value of another type.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PrcPropertyReference(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        TariffFareSet::class.java,
        "_prc",
        "get_prc()Ljava/lang/Integer;",
        0
    ) {
    override operator fun get(): Any? {
        return (this.receiver as TariffFareSet).prc
    }

    override fun set(value: Any?) {
        (this.receiver as TariffFareSet).prc = value as Int?
    }
}
