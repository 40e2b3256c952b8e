/*
 * Mutable property reference that reads and writes the Int field _outPeriod of an OutPeriodHolder
 * receiver; set accepts any Number and stores its Int value.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class OutPeriodProperty(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, OutPeriodHolder::class.java, "_outPeriod", "get_outPeriod()I", 0) {

    override fun get(): Any? = (receiver as OutPeriodHolder)._outPeriod

    override fun set(value: Any?) {
        (receiver as OutPeriodHolder)._outPeriod = (value as Number).toInt()
    }
}
