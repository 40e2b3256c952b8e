/*
 * Mutable property reference to ViaLocation's _startLocId on receiver: get returns the Int, and
 * set takes any Number and stores its toInt value.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StartLocIdProperty(receiver: Any?) :
        MutablePropertyReference0Impl(receiver, ViaLocation::class.java,
                "_startLocId", "get_startLocId()I", 0) {
    override fun get(): Any? = (receiver as ViaLocation)._startLocId
    override fun set(value: Any?) {
        (receiver as ViaLocation)._startLocId = (value as Number).toInt()
    }
}
