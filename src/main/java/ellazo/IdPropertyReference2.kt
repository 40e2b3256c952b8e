/*
 * Exposes the _id field of a StructGraphNode receiver as a mutable property reference, reading and
 * writing it by casting the bound receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IdPropertyReference2(receiver: Any?) : MutablePropertyReference0Impl(receiver, StructGraphNode::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (this.receiver as StructGraphNode)._id
    }

    override fun set(value: Any?) {
        (this.receiver as StructGraphNode)._id = value as String?
    }
}
