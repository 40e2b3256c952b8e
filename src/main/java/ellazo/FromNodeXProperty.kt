/*
 * Binds a mutable property reference to one GraphEdge and reads or writes its nullable Int
 * `_fromNodeX` field directly through casts.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FromNodeXReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    GraphEdge::class.java,
    "_fromNodeX",
    "get_fromNodeX()Ljava/lang/Integer;",
    0
) {
    override fun get(): Any? {
        return (receiver as GraphEdge)._fromNodeX
    }

    /**
     * A value that is not an Int or null throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as GraphEdge)._fromNodeX = value as Int?
    }
}
