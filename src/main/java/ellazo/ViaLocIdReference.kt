/*
 * Writable property reference that reads and writes _viaLocId on the ViaLocation passed as
 * receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ViaLocIdReference(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, ViaLocation::class.java, "_viaLocId", "get_viaLocId()I", 0) {

    override fun get(): Any? {
        return (receiver as ViaLocation)._viaLocId
    }

    override fun set(value: Any?) {
        (receiver as ViaLocation)._viaLocId = (value as Number).toInt()
    }
}
