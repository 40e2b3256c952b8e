/*
 * Copies up to a byte limit from a content reader into a write channel and returns how many bytes
 * were moved. copyChannel takes a specialised path when both ends share a channel type. Otherwise
 * it falls back to copyToImpl, which loops through one pooled chunk buffer.
 */
package ellazo

import kotlin.math.min

object ChannelCopier {
    suspend fun copyChannel(source: ContentReader, destination: ByteWriteChannel, limit: Long): Long {
        // Source and destination must be distinct objects, and a limit of zero returns 0 without
        // touching either.
        require(source !== destination)
        if (limit == 0L) return 0L

        when {
            source is ByteChannelSequential && destination is ByteChannelSequential -> {
                return destination.copyDirect(source, limit)
            }
            source is ByteBufferChannel && destination is ByteBufferChannel -> {
                return ByteBufferCopier.copyBuffered(source, destination, limit)
            }
            else -> {
                return copyToImpl(source, destination, limit)
            }
        }
    }

    suspend fun copyToImpl(source: ContentReader, destination: ByteWriteChannel, count: Long): Long {
        val buffer = ChunkBuffer.Pool.borrow()

        // Decided once before copying, so a destination that is already closed for writing is
        // never flushed.
        var flushAfterWrite = !destination.isClosedForWrite
        var copied = 0L

        try {
            while (true) {
                val remaining = count - copied

                if (remaining == 0L) break
                // Capping the write limit at the remaining count keeps the total at count. With
                // count 10000 and capacity 4096, the reads are at most 4096, 4096 and 1808 bytes.
                buffer.setWriteLimit(min(buffer.capacity.toLong(), remaining).toInt())

                val read = source.writeBuffer(buffer)

                // End of input stops the loop early, so the result can be below count.
                if (read == -1) break

                destination.writeFully(buffer)
                copied += read.toLong()

                if (flushAfterWrite) {
                    // `source` is empty, flush
                    if (source.availableForRead == 0) {
                        destination.flush()
                    }
                }
            }
        } catch (cause: Throwable) {
            // A failure closes the destination with the cause before rethrowing it. The finally
            // block returns the buffer to the pool on every exit.
            destination.close(cause)
            throw cause
        } finally {
            buffer.release(ChunkBuffer.Pool)
        }

        return copied
    }
}
