/*
 * A bound, mutable property reference to _startZone of a DestZoneSettings receiver; get and set
 * cast the receiver and the value.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StartZoneProperty(owner: Any?) : MutablePropertyReference0Impl(
    owner,
    DestZoneSettings::class.java,
    "_startZone",
    "get_startZone()Ljava/lang/Integer;",
    0
) {
    override fun get(): Any? = (receiver as DestZoneSettings)._startZone

    override fun set(value: Any?) {
        (receiver as DestZoneSettings)._startZone = value as Int?
    }
}
