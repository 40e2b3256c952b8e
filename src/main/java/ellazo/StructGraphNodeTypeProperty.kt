/*
 * Mutable property reference to a StructGraphNode's _type on a fixed receiver; set casts its value
 * to StructGraphNodeType?, so any other type throws.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StructGraphNodeTypeProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, StructGraphNode::class.java, "_type", "get_type()Lde/talnolor/hci/model/HCIStructGraphNodeType;", 0) {
    public override fun get(): Any? = (receiver as StructGraphNode)._type
    public override fun set(value: Any?) { (receiver as StructGraphNode)._type = value as StructGraphNodeType? }
}
