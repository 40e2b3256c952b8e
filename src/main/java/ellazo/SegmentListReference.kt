/*
 * Exposes a SegmentHolder's segmentList as a mutable property reference, casting the receiver on
 * each get and set.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SegmentListReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, SegmentHolder::class.java, "_segL", "get_segL()Ljava/util/List;", 0) {
    override fun get(): Any? = (receiver as SegmentHolder).segmentList
    override fun set(value: Any?) {
        (receiver as SegmentHolder).segmentList = value as List<*>?
    }
}
