/*
 * A mutable property reference to the integer _perExtSize of a JourneyGeoPosRequest; set accepts
 * any Number and converts it with toInt, so 2.9 is stored as 2.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PerExtSizeProperty(receiver: JourneyGeoPosRequest) :
    MutablePropertyReference0Impl(
        receiver,
        JourneyGeoPosRequest::class.java,
        "_perExtSize",
        "get_perExtSize()I",
        0
    ) {
    override fun get(): Any? {
        return (receiver as JourneyGeoPosRequest)._perExtSize
    }

    override fun set(value: Any?) {
        (receiver as JourneyGeoPosRequest)._perExtSize = (value as Number).toInt()
    }
}
