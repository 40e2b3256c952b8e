package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The receiver must be a Journey, or get and set throw ClassCastException.
 */
class TrainCompositionPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, Journey::class.java, "_aTrnCmpSX", "get_aTrnCmpSX()Lde/talnolor/hci/model/HCITrainComposition;", 0) {
    /**
     * Setting null or a non-TrainComposition value throws.
     */
    override fun set(value: Any?) {
        (receiver as Journey)._aTrnCmpSX = value as TrainComposition
    }

    override fun get(): Any? = (receiver as Journey)._aTrnCmpSX
}
