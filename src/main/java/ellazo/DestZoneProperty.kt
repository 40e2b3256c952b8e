/*
 * Each read and write goes straight to the receiver's field, and both cast the receiver to
 * DestZoneSettings, so any other receiver throws ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable reference to the `_destZone` property of [DestZoneSettings].
 */
class DestZoneProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, DestZoneSettings::class.java, "_destZone", "get_destZone()Ljava/lang/Integer;", 0) {
    override fun get(): Any? {
            return (receiver as DestZoneSettings)._destZone
    }

    override fun set(value: Any?) {
        (receiver as DestZoneSettings)._destZone = value as Int?
    }
}
