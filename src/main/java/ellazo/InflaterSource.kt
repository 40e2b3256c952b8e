package ellazo

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/**
 * A source that uses an [Inflater] to decompress data read from another source.
 */
class InflaterSource(source: RealBufferedSource,
                     private val inflater: Inflater) : Source {
    private val source: BufferedSource = source
    private var closed = false

    @Throws(IOException::class)
    override fun read(sink: Buffer2, byteCount: Long): Long {
        try {
            while (true) {
                if (closed) throw IllegalStateException("closed")
                if (byteCount == 0L) return 0L
                val tail = sink.writableSegment(1)
                // Fills at most byteCount bytes of the free space in the tail segment; limit 100 leaves at most 8092 bytes.
                val toRead = minOf(byteCount, 8192L - tail.limit).toInt()
                refill()
                // Decompress the inflater's compressed data into the sink.
                val bytesInflated = inflater.inflate(tail.data, tail.limit, toRead)
                // Skips consumed input in the source, so the next refill never hands the same
                // bytes to the inflater twice.
                releaseInflatedBytes()
                if (bytesInflated > 0) {
                    tail.limit += bytesInflated
                    sink.size += bytesInflated.toLong()
                    return bytesInflated.toLong()
                }
                // An unused tail is returned to the pool so the sink holds no empty segment.
                if (tail.pos == tail.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }

                // End of stream, or a preset dictionary, ends reading with -1.
                if (inflater.finished() || inflater.needsDictionary()) {
                    return -1
                }
                // The inflater still wants input but the source has none left.
                if (source.exhausted()) throw EOFException("source exhausted prematurely")
            }
        } catch (e: DataFormatException) {
            throw IOException(e)
        }
    }

    @Throws(IOException::class)
    private fun refill() {
        // New input is handed over only after the previous chunk is fully consumed.
        if (!inflater.needsInput()) return

        // If there are compressed bytes, hand them to the inflater.
        if (source.exhausted()) return
        val head = source.buffer.head!!
        inputLength = head.limit - head.pos
        inflater.setInput(head.data, head.pos, inputLength)
    }

    private var inputLength = 0

    @Throws(IOException::class)
    private fun releaseInflatedBytes() {
        if (inputLength == 0) return
        // Handing over 500 bytes with 120 left unread skips 380 and leaves inputLength at 120.
        val toRelease = inputLength - inflater.remaining
        inputLength -= toRelease
        source.skip(toRelease.toLong())
    }

    override fun timeout(): Timeout {
        return source.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        // Closing twice is a no-op, so the inflater is ended once.
        if (closed) return
        inflater.end()
        closed = true
        source.close()
    }
}
