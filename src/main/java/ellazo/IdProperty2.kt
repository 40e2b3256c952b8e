package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/** Bound mutable reference to the `_id` property of a [GraphEdge]. */
class IdProperty2(receiver: Any?) : MutablePropertyReference0Impl(receiver, GraphEdge::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    public override fun get(): Any? {
        return (receiver as GraphEdge)._id
    }
    /**
     * Only null or a String is accepted; any other value fails the cast.
     */
    public override fun set(value:Any?) {
        (receiver as GraphEdge)._id = value as String?
    }
}
