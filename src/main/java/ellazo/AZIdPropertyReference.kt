/*
 * Exposes the _aZId field of one GisRoute receiver as a mutable property reference, reading and
 * writing it by casting the receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property reference to [GisRoute._aZId].
 */
class AZIdPropertyReference(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    GisRoute::class.java,
    "_aZId",
    "get_aZId()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as GisRoute)._aZId

    override fun set(value: Any?) {
        (receiver as GisRoute)._aZId = value as String?
    }
}
