/*
 * Reads and writes a GisRoute receiver's _aZName through a mutable property reference.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class AZNameProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, GisRoute::class.java, "_aZName", "get_aZName()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as GisRoute)._aZName
    }

    /**
     * A non-String, non-null value throws ClassCastException.
     */
    override fun set(set: Any?) {
        (receiver as GisRoute)._aZName = set as String?
    }
}
