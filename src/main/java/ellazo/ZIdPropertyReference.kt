/*
 * Exposes GisRoute's _dZId string as a mutable property reference bound to one receiver, casting
 * it to GisRoute for get and set.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ZIdPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    GisRoute::class.java,
    "_dZId",
    "get_dZId()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return (receiver as GisRoute)._dZId
    }

    override fun set(value: Any?) {
        (receiver as GisRoute)._dZId = value as String?
    }
}
