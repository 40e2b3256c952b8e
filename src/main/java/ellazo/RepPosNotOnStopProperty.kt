/*
 * A mutable property reference to the boolean _isRepPosNotOnStopL of a SegmentHolder receiver. Get
 * and set cast the receiver, and set also casts the value to Boolean.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class RepPosNotOnStopProperty(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    SegmentHolder::class.java,
    "_isRepPosNotOnStopL",
    "get_isRepPosNotOnStopL()Z",
    0
) {
    override fun get(): Any? {
        return (receiver as SegmentHolder)._isRepPosNotOnStopL
    }

    override fun set(value: Any?) {
        (receiver as SegmentHolder)._isRepPosNotOnStopL = (value as Boolean)
    }
}
