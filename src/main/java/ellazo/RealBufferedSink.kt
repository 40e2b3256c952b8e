/*
 * Buffered sink: each write checks that the sink is open, appends to the in-memory buffer, then
 * forwards only complete segments to the wrapped sink, so a partial tail stays buffered. flush
 * sends everything buffered and flushes the wrapped sink; close writes what is left, closes the
 * wrapped sink and marks itself closed even when a step fails. Writes that return il return this
 * for chaining, while the ByteBuffer write returns the count from buffer.write.
 */
package ellazo

import java.nio.ByteBuffer

/**
 * Sink that collects writes in [buffer] and hands complete segments on to [sink].
 */
class y95(
    val sink: ByteSink,
) : il {
    override val buffer = Buffer2()
    /**
     * Set only by close; once it is true, every write, flush and emitCompleteSegments throws
     * IllegalStateException, and close returns at once.
     */
    var closed = false

    override fun write(source: Buffer2, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    override fun writeByteString(byteString: bo): il {
        check(!closed) { "closed" }
        buffer.write(byteString)
        return emitCompleteSegments()
    }

    override fun write(source: ByteArray): il {
        check(!closed) { "closed" }
        buffer.write(source, 0, source.size)
        return emitCompleteSegments()
    }

    override fun write(
        source: ByteArray,
        offset: Int,
        byteCount: Int,
    ): il {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        return emitCompleteSegments()
    }

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun writeShort(s: Int): il {
        check(!closed) { "closed" }
        buffer.d0(s)
        return emitCompleteSegments()
    }

    override fun writeInt(i: Int): il {
        check(!closed) { "closed" }
        buffer.h0(i)
        return emitCompleteSegments()
    }

    override fun writeLong(v: Long): il {
        check(!closed) { "closed" }
        buffer.f0(v)
        return emitCompleteSegments()
    }

    override fun writeDecimalLong(v: Long): il {
        check(!closed) { "closed" }
        buffer.e0(v)
        return emitCompleteSegments()
    }

    fun emitCompleteSegments(): il {
        check(!closed) { "closed" }
        // Counts only bytes in full segments, so bytes in a partly filled last segment wait for
        // more writes, flush or close.
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    override fun flush() {
        check(!closed) { "closed" }
        if (buffer.size > 0L) {
            sink.write(buffer, buffer.size)
        }
        sink.flush()
    }

    /**
     * Delegated without the closed check, so it still answers after close.
     */
    override fun timeout() = sink.timeout()

    override fun close() {
        // Repeated close calls do nothing.
        if (closed) return

        // Write out what is buffered, then close the sink; the first failure is rethrown.
        var thrown: Throwable? = null
        try {
            if (buffer.size > 0L) {
                sink.write(buffer, buffer.size)
            }
        } catch (e: Throwable) {
            thrown = e
        }
        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }
        // Set before rethrowing, so a failed close is not retried and later writes fail the open
        // check.
        closed = true
        if (thrown != null) throw thrown
    }

    override fun isOpen(): Boolean = !closed

    override fun writeByte(i: Int): il {
        check(!closed) { "closed" }
        buffer.g0(i)
        return emitCompleteSegments()
    }

    override fun writeUtf8(string: String): il {
        check(!closed) { "closed" }
        buffer.m0(string)
        return emitCompleteSegments()
    }

    override fun toString(): String = "buffer($sink)"
}
