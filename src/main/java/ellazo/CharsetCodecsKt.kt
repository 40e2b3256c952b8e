/*
 * Extension functions that decode bytes from a chunked Input into a String of at most max
 * characters, and encode a character range into an Output or a new ByteReadPacket. Decoding walks
 * the input chunk by chunk through ChunkUtils, passes each chunk's unread bytes to the
 * CharsetDecoder, and then runs a flush pass with end-of-input set. Encoding writes the characters
 * through CharsetHelpers.encodeImpl, then loops on encodeComplete until the encoder reports it is
 * done. Each encoding phase calls afterHeadWrite in a finally block.
 */
package ellazo

import java.nio.CharBuffer
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

fun CharsetDecoder.decodeString(input: Input, max: Int): String {
    var consumed = 0
    // Pre-sizes the builder: a ByteReadPacket's remaining count is used as is, while other inputs
    // count as at least 16. For example, max 100 with 5 bytes remaining on a plain Input gives
    // capacity 16.
    val minimumSize = minOf(max.toLong(), input.remaining.let {
        if (input is ByteReadPacket) it else maxOf(it, 16L)
    })
    val result = StringBuilder(minimumSize.toInt())

    val out = CharBuffer.allocate(8192)

    val first = ChunkUtils.prepareReadFirstHead(input, 1)
    if (first != null) {
        var current: ChunkBuffer = first
        var size = 1
        var readSize = 1
        var copied = 0
        while (true) {
            var readRemaining = 0
            try {
                readRemaining = current.writePosition - current.readPosition
                if (readRemaining >= size) {
                    val rem = max - copied
                    if (rem == 0) {
                        size = 0
                    } else {
                        val rc = MemoryUtils.slice(current.memory, current.readPosition, readRemaining)

                        out.clear()
                        // Limiting the buffer to the characters still allowed keeps the decoder
                        // from producing more than max in total.
                        if (rem < 8192) {
                            out.limit(rem)
                        }

                        val decodeResult = decode(rc, out, false)
                        out.flip()
                        copied += out.remaining()
                        result.append(out)

                        if (decodeResult.isMalformed || decodeResult.isUnmappable) {
                            CharsetHelpers.throwExceptionWrapped(decodeResult)
                        }

                        // Underflow with bytes left means a character is split across the chunk
                        // end, so the next read needs one more byte than before. Any other outcome
                        // sets the requirement back to 1.
                        readSize = if (decodeResult.isUnderflow && rc.hasRemaining()) readSize + 1 else 1

                        check(rc.limit() == readRemaining) { "Buffer's limit change is not allowed" }
                        // Only the bytes the decoder actually consumed are discarded; the leftover
                        // bytes of a split character stay unread for the next pass.
                        current.discardExact(rc.position())
                        size = readSize
                    }
                    readRemaining = current.writePosition - current.readPosition
                }
            } catch (e: Throwable) {
                // The current chunk is handed back through completeReadHead before the exception
                // is rethrown.
                ChunkUtils.completeReadHead(input, current)
                throw e
            }

            // Stay on this chunk only while it holds enough bytes and has room left; otherwise move on
            val next = when {
                readRemaining == 0 -> ChunkUtils.prepareReadNextHead(input, current)
                readRemaining >= size && current.capacity - current.limit >= 8 -> current
                else -> {
                    ChunkUtils.completeReadHead(input, current)
                    ChunkUtils.prepareReadFirstHead(input, size)
                }
            }
            if (next == null) {
                break
            }
            current = next
            // size is 0 once max characters have been copied, so the loop ends after completing
            // the head it just obtained.
            if (size <= 0) {
                ChunkUtils.completeReadHead(input, current)
                break
            }
        }
        consumed = copied
    }

    do {
        out.clear()

        if (max - consumed == 0) {
            break
        }
        if (max - consumed < 8192) {
            out.limit(max - consumed)
        }
        // Flush pass: empty input with endOfInput true lets the decoder emit any characters it
        // still holds. It repeats while the output buffer fills up, and stops early once max is
        // reached.
        val decodeResult = decode(CharsetHelpers.emptyByteBuffer, out, true)
        out.flip()
        consumed += out.remaining()
        result.append(out)

        if (decodeResult.isUnmappable || decodeResult.isMalformed) {
            CharsetHelpers.throwExceptionWrapped(decodeResult)
        }
    } while (decodeResult.isOverflow)

    return result.toString()
}

fun CharsetEncoder.encodeToPacket(input: CharSequence, start: Int, end: Int): ByteReadPacket {
    val builder = BytePacketBuilder(null)
    try {
        encodeTo(builder, input, start, end)
        return builder.build()
    } catch (e: Throwable) {
        builder.close()
        throw e
    }
}

fun CharsetEncoder.encodeTo(out: Output, input: CharSequence, start: Int, end: Int) {
    // An empty or reversed range writes nothing, not even the completion bytes.
    if (start >= end) return

    var from = start
    var at = ChunkUtils.prepareWriteHead(out, 1, null)
    try {
        do {
            val code = CharsetHelpers.encodeImpl(this, input, from, end, at)
            check(code >= 0)

            from += code
            val produced = when {
                from >= end -> 0
                // When encodeImpl consumed no characters, the head had too little room, so at
                // least 8 bytes are asked for; otherwise 1.
                code == 0 -> 8
                else -> 1
            }
            if (produced <= 0) break
            at = ChunkUtils.prepareWriteHead(out, produced, at)
        } while (true)
    } finally {
        out.afterHeadWrite()
    }

    var completeAt = ChunkUtils.prepareWriteHead(out, 1, null)
    var cc = 1
    try {
        do {
            if (CharsetHelpers.encodeComplete(this, completeAt)) {
                cc = 0
            } else {
                cc++
            }

            if (cc <= 0) return
            completeAt = ChunkUtils.prepareWriteHead(out, 1, completeAt)
        } while (true)
    } finally {
        out.afterHeadWrite()
    }
}
