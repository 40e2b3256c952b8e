/*
 * Lets property-reference callers read and write JourneyMatchRequest.getLineXml. get and set cast
 * the receiver, and set also casts the value to Boolean?, so mismatched types throw.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to the request's _getLineXml property.
internal class LineXmlPropertyRef(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, JourneyMatchRequest::class.java,
    "_getLineXml", "get_getLineXml()Z", 0
) {
    override fun get(): Any? = (receiver as JourneyMatchRequest).getLineXml
    override fun set(value: Any?) {
        (receiver as JourneyMatchRequest).getLineXml = value as Boolean?
    }
}
