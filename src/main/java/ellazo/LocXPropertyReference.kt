/*
 * A bound, mutable property reference that reads and writes _locX on a StructGraphNode receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class LocXPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    StructGraphNode::class.java,
    "_locX",
    "get_locX()Ljava/lang/Integer;",
    0,
) {
    override fun get(): Any? {
        // The cast throws if the receiver is not a StructGraphNode.
        return (receiver as StructGraphNode)._locX
    }

    override fun set(value: Any?) {
        (receiver as StructGraphNode)._locX = value as Int?
    }
}
