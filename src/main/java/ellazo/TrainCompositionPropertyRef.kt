/*
 * A mutable property reference bound to its receiver that reads and writes _dTrnCmpSX; the
 * receiver must be a SegmentHolder, and set accepts only a TrainComposition or null.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrainCompositionPropertyRef(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, SegmentHolder::class.java, "_dTrnCmpSX", "get_dTrnCmpSX()Lde/talnolor/hci/model/HCITrainComposition;", 0
) {
    override fun get(): Any? {
        return (receiver as SegmentHolder)._dTrnCmpSX
    }

    override fun set(value: Any?) {
        (receiver as SegmentHolder)._dTrnCmpSX = value as TrainComposition?
    }
}
