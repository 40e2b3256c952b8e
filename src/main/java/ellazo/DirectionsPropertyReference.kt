/*
 * A mutable property reference to JourneyMatchRequest's directions, reading and writing it on the
 * receiver. The receiver must be a JourneyMatchRequest, and set accepts only a String or null.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DirectionsPropertyReference(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, JourneyMatchRequest::class.java, "_directions", "get_directions()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as JourneyMatchRequest).directions
    }

    override fun set(value: Any?) {
        (receiver as JourneyMatchRequest).directions = value as String?
    }
}
