/*
 * Exposes a StructGraphNode's coord as a mutable property reference; get and set cast the receiver
 * to StructGraphNode and any set value to HciLocationFloorInfo.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CoordPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
        StructGraphNode::class.java,
        "_coord",
        "get_coord()Lde/talnolor/hci/model/HCICoord;",
        0
) {
    override fun get(): Any? = (receiver as StructGraphNode).coord
    override fun set(value: Any?) {
        (receiver as StructGraphNode).coord = (value as HciLocationFloorInfo?)
    }
}
