/*
 * Binds the jnyFltrL list of one IntervalHolder as a mutable property reference, reading and
 * writing it on that receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class JnyFilterListProperty2(receiver: Any) :
    MutablePropertyReference0Impl(
        receiver,
        IntervalHolder::class.java,
        "_jnyFltrL",
        "get_jnyFltrL()Ljava/util/List;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as IntervalHolder).jnyFltrL
    }

    /**
     * The cast to the list type is unchecked.
     */
    override fun set(value: Any?) {
        (receiver as IntervalHolder).jnyFltrL = value as List<BitmaskFilter>
    }
}
