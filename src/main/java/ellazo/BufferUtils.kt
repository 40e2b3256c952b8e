/*
 * Maps characters to bytes through a lookup table and copies unread bytes from one ByteBuffer2
 * into another's write area.
 */
package ellazo

private val allowedCharRange: Char = '~'

val Char.byte: Byte
    get() {
        // Characters before '~' index the table by their code, while '~' and everything after it
        // map to 0.
        return if (this < allowedCharRange)
            ByteTable.bytes[code]
        else 0
    }

fun ByteBuffer2.appendBuffer(other: ByteBuffer2, size: Int): Int {
    // Copies the smaller of the source's unread byte count and the requested size.
    val nBytes = minOf(other.writePos - other.position, size)

    val endGap = writeEnd - writePos
    if (endGap <= nBytes) {
        // This equals limit - writePos, so with limit 100 and writePos 90 at most 10 bytes fit
        // before the exception.
        val remaining = limit - writeEnd + endGap
        if (remaining < nBytes) {
            throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
        }
        if (writePos + nBytes - writeEnd > 0) {
            writeEnd = limit
        }
    }

    val srcOffset = other.position
    ByteArrayCopy.copyBytes(other.array, array, srcOffset, nBytes, writePos)
    // Consumes the copied bytes from the source only after the copy, then advances this buffer's
    // write position.
    other.discard(nBytes)
    commitWritten(nBytes)
    return nBytes
}
