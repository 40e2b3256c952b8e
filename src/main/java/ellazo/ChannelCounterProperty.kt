/*
 * Mutable property reference that reads and writes the Int field _cMZE of a CmzeHolder receiver,
 * storing the Int value of any Number passed to set.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ChannelCounterProperty(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, CmzeHolder::class.java, "_cMZE", "get_cMZE()I", 0) {

    override fun get(): Any? = (receiver as CmzeHolder)._cMZE

    override fun set(value: Any?) {
        (receiver as CmzeHolder)._cMZE = (value as Number).toInt()
    }
}
