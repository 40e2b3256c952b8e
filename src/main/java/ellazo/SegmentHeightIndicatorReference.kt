/*
 * Exposes the _segmentHeightIndicator property of a DaySegment receiver as a mutable property
 * reference, casting the stored receiver on every get and set.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SegmentHeightIndicatorReference(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, DaySegment::class.java, "_segmentHeightIndicator", "get_segmentHeightIndicator()Ljava/lang/Integer;", 0) {
    override fun get(): Any? {
        return (receiver as DaySegment)._segmentHeightIndicator
    }

    override fun set(value: Any?) {
        (receiver as DaySegment)._segmentHeightIndicator = value as Int?;
    }
}
