/*
 * A mutable property reference to a SegmentHolder's _minChgDur: get returns it boxed, and set
 * writes any Number converted to Int.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MinChangeDurationRef(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        SegmentHolder::class.java,
        "_minChgDur",
        "get_minChgDur()I",
        0,
    ) {
    override fun get(): Any = (receiver as SegmentHolder)._minChgDur

    override fun set(
        value: Any?,
    ) {
        (receiver as SegmentHolder)._minChgDur = (value as Number).toInt()
    }
}
