/*
 * Adapts a blocking InputStream to the Source interface by reading straight into the sink buffer's
 * tail segment. Each read checks the timeout first and copies at most the free space left in that
 * segment. It then advances the segment limit and the buffer size by hand. At end of stream, an
 * empty tail segment is unlinked and recycled.
 */
package ellazo

import ellazo.Buffer
import java.io.IOException
import java.io.InputStream

class InputStreamSource(private val input: InputStream, private val timeout: Timeout) : Source {
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // Segments hold 8192 bytes: with limit 8000 and byteCount 1000, at most 192 bytes are
            // read.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // Drop the tail only when it holds no bytes, so the buffer keeps no empty segment.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Android's getsockname failure surfaces as an AssertionError; report it as an I/O error
            if (e.isAndroidGetsocknameError) throw IOException(e)
            throw e
        }
    }
    override fun timeout(): Timeout {
        return timeout
    }

    override fun close() {
        input.close()
    }



    override fun toString(): String {
        return "source($input)"
    }
}
