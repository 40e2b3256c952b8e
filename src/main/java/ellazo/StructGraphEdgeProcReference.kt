/*
 * get and set cast the stored receiver to JourneyPath, so any other receiver throws
 * ClassCastException; set casts the value to a list without checking its elements.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to JourneyPath._structGraphEdgeProc.
class StructGraphEdgeProcReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, JourneyPath::class.java, "_structGraphEdgeProc", "get_structGraphEdgeProc()Ljava/util/List;", 0
) {
    override fun get(): Any? {
        return (receiver as JourneyPath)._structGraphEdgeProc
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as JourneyPath)._structGraphEdgeProc = value as List<Nothing>?
    }
}
