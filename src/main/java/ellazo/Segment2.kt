package ellazo

/**
 * A fixed 8192-byte buffer linked into a circular doubly linked list; readable bytes lie in
 * data[pos, limit).
 */
class Segment2 {
    val data: ByteArray

    /**
     * The next byte of application data byte to read in this segment.
     */
    var pos = 0

    /**
     * The first byte of available data ready to be written to.
     */
    var limit = 0

    /**
     * True if other segments use the same byte array.
     */
    var shared: Boolean

    /**
     * True if this segment owns its byte array and may write to it.
     */
    val owner: Boolean

    var next: Segment2? = null
    var prev: Segment2? = null

    constructor() {
        data = ByteArray(8192)
        owner = true
        shared = false
    }

    constructor(
        data: ByteArray,
        pos: Int,
        limit: Int,
        shared: Boolean
    ) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        owner = false
    }

    /**
     * Unlinks this segment and returns its successor, or null when it was the only segment, whose
     * next points to itself.
     */
    fun pop(): Segment2? {
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Inserts segment right after this one; this must already be linked, otherwise next!! throws.
     */
    fun push(segment: Segment2) {
        segment.prev = this
        segment.next = this.next
        this.next!!.prev = segment
        this.next = segment
    }

    /**
     * Both copies are marked shared, so neither may compact the array in place afterwards.
     */
    fun share(): Segment2 {
        shared = true
        return Segment2(data, pos, limit, true)
    }

    /**
     * Moves byteCount bytes from this segment's read position to the end of sink.
     */
    fun writeTo(sink: Segment2, byteCount: Int) {
        if (!sink.owner) throw IllegalStateException("only owner can write")

        if (sink.limit + byteCount > 8192) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw IllegalArgumentException()
            // Example: pos 1000, limit 8000, byteCount 1500 gives 9500, too much to fit; but 8500
            // after shifting to the front would fit.
            if (sink.limit + byteCount - sink.pos > 8192) throw IllegalArgumentException()
            // Compaction moves unread bytes to index 0; it is only allowed on unshared data
            // because other segments may read the same array.
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }

        this.data.copyInto(sink.data, sink.limit, this.pos, this.pos + byteCount)
        sink.limit += byteCount
        this.pos += byteCount
    }
}
