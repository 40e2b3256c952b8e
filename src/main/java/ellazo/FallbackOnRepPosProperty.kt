/*
 * Reads and writes the segment holder's fallback flag through a property.
 */
package ellazo

internal class FallbackOnRepPosProperty(private val receiver: SegmentHolder) {
    var isFallbackOnRepPos: Boolean
        get() = receiver._isFallbackOnRepPos
        set(p1) { receiver._isFallbackOnRepPos = p1 }
}
