package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Binds stcDataX of a TrainComposition as a mutable property reference: the composition data,
 * which only the SBB extensions send.
 */
class TrainCompositionCallback(composition: Any?) : MutablePropertyReference0Impl(
    composition, TrainComposition::class.java, "stcDataX", "getStcDataX()Ljava/lang/Integer;", 0
) {

    override fun get(): Any? = (receiver as TrainComposition).stcDataX

    override fun set(value: Any?) {
        (receiver as TrainComposition).stcDataX = value as Int?
    }
}
