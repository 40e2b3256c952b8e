/*
 * Wraps the sectX property of a SotContext receiver as a mutable property reference whose get and
 * set cast the stored receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DbVersionSupplierI : MutablePropertyReference0Impl {
    constructor(o: Any?) : super(o, SotContext::class.java, "_sectX", "get_sectX()Ljava/lang/Integer;", 0) {}

    override fun get(): Any? {
        return (receiver as SotContext).sectX
    }

    override fun set(value: Any?) {
        (receiver as SotContext).sectX = value as Int?
    }
}
