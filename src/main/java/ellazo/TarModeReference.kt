/*
 * Property reference to TariffRequest's _tarMode on the bound receiver, reading and writing it
 * directly.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TarModeReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    TariffRequest::class.java,
    "_tarMode",
    "get_tarMode()Ljava/lang/String;",
    0,
) {
    override fun get(): Any? {
        return (this.receiver as TariffRequest)._tarMode
    }

    /**
     * A null value throws NullPointerException through the !! check.
     */
    override fun set(value: Any?) {
        (this.receiver as TariffRequest)._tarMode = (value as String?)!!
    }
}
