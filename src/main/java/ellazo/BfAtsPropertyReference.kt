package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the `_bfATS` property of a [BfAtsHolder].
 */
class BfAtsPropertyReference(receiver: Any) :
    MutablePropertyReference0Impl(receiver, BfAtsHolder::class.java, "_bfATS", "get_bfATS()I", 0) {

    /**
     * Casts fail with ClassCastException if the receiver is not a BfAtsHolder.
     */
    override fun get(): Any? = (receiver as BfAtsHolder)._bfATS

    /**
     * Any Number is accepted and truncated to Int; a non-Number throws.
     */
    override fun set(value: Any?) {
        (receiver as BfAtsHolder)._bfATS = (value as Number).toInt()
    }
}
