package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/** Bound mutable reference to the `_toNodeX` property of a [GraphEdge]. */
class ToNodeXReference(graphEdge: Any?) : MutablePropertyReference0Impl(graphEdge, GraphEdge::class.java, "_toNodeX", "get_toNodeX()Ljava/lang/Integer;", 0) {
    override fun get(): Any? {
        return (receiver as GraphEdge)._toNodeX
    }

    /**
     * The receiver must be a GraphEdge; a non-null value that is not Int throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as GraphEdge)._toNodeX = value as Int?
    }
}
