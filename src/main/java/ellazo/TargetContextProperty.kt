/*
 * Mutable property reference bound to a receiver that reads and writes the _targetCtx string on a
 * TariffFare.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TargetContextProperty(
    receiver: Any
) : MutablePropertyReference0Impl(receiver, TariffFare::class.java, "_targetCtx", "get_targetCtx()Ljava/lang/String;", 0) {
    /**
     * The receiver is cast on each access, so a receiver of another type throws
     * ClassCastException.
     */
    override fun get(): Any? = (receiver as TariffFare)._targetCtx

    override fun set(value: Any?) {
        (receiver as TariffFare)._targetCtx = value as String?
    }

}
