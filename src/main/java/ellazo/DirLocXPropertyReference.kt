/*
 * Gives a bound, writable property reference to a SegmentHolder's _dirLocX, reading and writing
 * that field through the stored receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DirLocXPropertyReference(receiver: Any?) :
        MutablePropertyReference0Impl(receiver, SegmentHolder::class.java, "_dirLocX", "get_dirLocX()Ljava/lang/Integer;", 0) {
    override fun get(): Any? = (receiver as SegmentHolder)._dirLocX

    override fun set(value: Any?) {
        (receiver as SegmentHolder)._dirLocX = value as Int?
    }
}
