/*
 * Exposes SegmentHolder.isDepGeo of one bound receiver as a mutable property reference; get and
 * set cast the receiver and access the flag directly.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DepGeoPropertyReference2(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    SegmentHolder::class.java,
    "_isDepGeo",
    "get_isDepGeo()Z",
    0
) {

    override fun get(): Any? {
        return (this.receiver as SegmentHolder).isDepGeo
    }

    override fun set(value: Any?) {
        (this.receiver as SegmentHolder).isDepGeo = value as Boolean?
    }
}
