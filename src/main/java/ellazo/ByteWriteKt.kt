package ellazo

/**
 * Has no output to write to, so it always fails with a NullPointerException.
 */
fun unsupportedWrite(src: ChunkSource, count: Int) {
    val output: ByteOutput? = null
    output!!.prepareWriteChunk(1, null)
    throw NullPointerException()
}

fun ByteOutput.writeBytes(
    src: ByteArray,
    offset: Int,
    length: Int
) {
    var currentOffset = offset
    var remaining = length
    // The minimum size is 1, so each chunk can take at least one byte and the loop always makes
    // progress.
    var chunk = prepareWriteChunk(1, null)
    try {
        // fill chunk after chunk until all bytes are written
        while (true) {
            // Writes at most what fits in the current chunk, e.g. 10 bytes left with 4 free writes
            // 4 and moves on to a new chunk for the other 6.
            val size = minOf(remaining, chunk.limit - chunk.writePosition)
            chunk.putBytes(src, currentOffset, size)
            currentOffset += size
            remaining -= size
            // Returns even when length is 0, after one empty write into the first chunk.
            if (!(remaining > 0)) {
                return
            }
            chunk = prepareWriteChunk(1, chunk)
        }
    } finally {
        // Runs on return and on exceptions, so the last prepared chunk is always finished.
        afterChunkWrite()
    }
}

fun ByteOutput.writeAll(src: ByteArray) {
    writeBytes(src, 0, src.size)
}
