package ellazo

import java.nio.ByteBuffer

/**
 * Copies up to [length] bytes from this input into [dst] starting at [startIndex].
 * Returns the number of bytes copied.
 */
fun ChunkedInput.readAvailableBytes(dst: ByteArray, startIndex: Int, length: Int): Int {
    // Copies at most length bytes and may return less when the input runs out. For example, heads
    // of 3 and 5 bytes with length 6 copy 3 then 3.
    var offset = startIndex
    var remaining = length
    val first : ChunkBuffer? = ReadHeads.prepareReadFirstHead(this, 1)
    if (first != null) {
        var segment : ChunkBuffer = first
        // the current head is released unless fetching the next one failed or found none
        var release = true
        try {
            while (true) {
                // Takes the smaller of what is still wanted and what this head holds.
                val limit = Math.min(remaining, segment.writePosition - segment.readPosition)
                BufferReads.readFully(segment, dst, offset, limit)
                remaining -= limit
                offset += limit
                if (remaining <= 0) break
                // While the next head is fetched, the current one is not released in finally;
                // prepareReadNextHead takes care of it.
                release = false
                segment = ReadHeads.prepareReadNextHead(this, segment) ?: break
                release = true
            }
        } finally {
            if (release) {
                ReadHeads.completeReadHead(this, segment)
            }
        }
    }
    // The result is how many bytes were copied, from 0 to length.
    return length - remaining
}

/**
 * Copies up to [length] bytes into the [destination] buffer starting at [destinationOffset].
 *
 * Returns the number of bytes consumed or `-1` if nothing was copied and no readable bytes are left.
 */
fun Input.readAvailableBuffer(destination: ByteBuffer, destinationOffset: Long, length: Long): Long {
    var offset = destinationOffset
    var remaining = length
    val first : ChunkBuffer? = ReadHeads.prepareReadFirstHead(this, 1)

    if (first != null) {
        var segment : ChunkBuffer = first
        // the current head is released unless fetching the next one failed or found none
        var release = true
        try {
            while (true) {
                val limit = if (remaining > segment.writePosition - segment.readPosition) {
                    (segment.writePosition - segment.readPosition).toLong()
                } else {
                    remaining
                }

                val sourceOffset = segment.readPosition.toLong()
                // MemoryOps.copyTo takes Int offsets and lengths, so values at or above
                // Int.MAX_VALUE fail here before any copy.
                if (sourceOffset >= Int.MAX_VALUE) {
                    LongConversions.failLongToIntConversion(sourceOffset, "offset")
                }
                if (limit >= Int.MAX_VALUE) {
                    LongConversions.failLongToIntConversion(limit, "length")
                }
                if (offset >= Int.MAX_VALUE) {
                    LongConversions.failLongToIntConversion(offset, "destinationOffset")
                }

                MemoryOps.copyTo(
                        segment.memory,
                        destination,
                        sourceOffset.toInt(),
                        limit.toInt(),
                        offset.toInt()
                )

                // Marks the copied bytes as read so the next read does not return them again.
                segment.discardExact(limit.toInt())
                remaining -=limit
                offset += limit

                if (remaining <= 0L) break
                release = false
                segment = ReadHeads.prepareReadNextHead(this, segment) ?: break
                release = true
            }
        } finally {
            if (release) {
                ReadHeads.completeReadHead(this, segment)
            }
        }
    }

    val delta = length - remaining
    // -1 is returned only when nothing was copied and the input is at its end; 0 means nothing is
    // readable yet.
    return if (delta == 0L && endOfInput) -1L else delta
}
