package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ChRatingSollReference(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, Journey2::class.java, "_chRatingSoll", "get_chRatingSoll()I", 0) {
    /**
     * Bridges the property reference to Journey2's _chRatingSoll field.
     */
    override fun get(): Any? = (receiver as Journey2)._chRatingSoll
    /**
     * Any Number is accepted and truncated to Int, e.g. 3.7 stores 3.
     */
    override fun set(value: Any?) { (receiver as Journey2)._chRatingSoll = (value as Number).toInt() }
}
