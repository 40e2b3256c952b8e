/*
 * Reads and writes the journey path's structure graph edge list through a property.
 */
package ellazo

internal class StructGraphEdgeProperty(private val receiver: JourneyPath) {
    var structGraphEdgeX: List<*>?
        get() = receiver._structGraphEdgeX
        set(p1) { receiver._structGraphEdgeX = p1 }
}
