/*
 * Moves bytes from a segmented buffer into an OutputStream, checking the timeout before each
 * chunk; flush, close and timeout go straight to the stream and the timeout object.
 */
package ellazo

import java.io.OutputStream

/**
 * A sink that writes to an output stream.
 */
internal class OutputStreamSink(
    private val out: OutputStream,
    private val timeout: Timeout2,
) : Down {
    override fun write(source: Buffer2, byteCount: Long) {
        // byteCount must lie within 0 and source.size.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0L) {
            timeout.throwIfReached()
            val head = source.head!!
            // Copies at most the unread part of the head segment; for example, with 10000 bytes
            // remaining and 8192 unread in the head, 8192 go first.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            remaining -= toCopy
            source.size -= toCopy.toLong()
            // Fully drained segments are unlinked from the buffer and returned to the pool, so the
            // next pass works on the following segment.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() = out.flush()

    override fun timeout() = timeout

    override fun close() = out.close()

    override fun toString() = "sink($out)"
}
