/*
 * Exposes the intervalSize field of an IntervalHolder receiver as a mutable property reference
 * that reads and writes that object directly.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class IntervalSizeProperty(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    IntervalHolder::class.java,
    "_intervalSize",
    "get_intervalSize()Ljava/lang/Integer;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as IntervalHolder).intervalSize
    }

    override fun set(value: Any?) {
        (this.receiver as IntervalHolder).intervalSize = value as Int?
    }
}
