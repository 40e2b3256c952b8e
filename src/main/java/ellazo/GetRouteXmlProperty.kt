/*
 * A mutable property reference to the _getRouteXml flag of a ReconstructionRequest; set accepts a
 * Boolean or null, and any other type makes the cast throw.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class GetRouteXmlProperty(receiver: ReconstructionRequest) :
    MutablePropertyReference0Impl(
        receiver,
        ReconstructionRequest::class.java,
        "_getRouteXml",
        "get_getRouteXml()Z",
        0
    ) {
    override fun get(): Any? {
        return (receiver as ReconstructionRequest)._getRouteXml
    }

    override fun set(value: Any?) {
        (receiver as ReconstructionRequest)._getRouteXml = value as Boolean?
    }
}
