package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Gives get and set access to _minChgDur on the Journey receiver; set takes any Number and stores
 * it as an Int.
 */
class MinChangeDurationRef2(
    receiver: Any?
) : MutablePropertyReference0Impl(receiver, Journey::class.java, "_minChgDur", "get_minChgDur()I", 0) {
    override fun get(): Any? = (receiver as Journey)._minChgDur

    override fun set(value: Any?) {
        (receiver as Journey)._minChgDur = (value as Number).toInt()
    }
}
