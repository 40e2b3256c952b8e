package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Gives get and set access to _minChgDur on the Journey2 receiver; set takes any Number and stores
 * it as an Int.
 */
class MinChangeDurationRef2(
    receiver: Any?
) : MutablePropertyReference0Impl(receiver, Journey2::class.java, "_minChgDur", "get_minChgDur()I", 0) {
    override fun get(): Any? = (receiver as Journey2)._minChgDur

    override fun set(value: Any?) {
        (receiver as Journey2)._minChgDur = (value as Number).toInt()
    }
}
