/*
 * Mutable property reference reading and writing a DestZoneSettings' nullable Int viaZone, casting
 * the receiver on each access.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ViaZonePropertyReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, DestZoneSettings::class.java, "_viaZone", "get_viaZone()Ljava/lang/Integer;", 0) {

    override fun get(): Any? {
        return (receiver as DestZoneSettings).viaZone
    }

    override fun set(value: Any?) {
        (receiver as DestZoneSettings).viaZone = value as Int?
    }
}
