/*
 * Extension functions copy byte arrays into and out of a BufferedBytes. Reads take bytes between
 * the read and write positions, writes fill up to the limit, and each call then advances the
 * matching position by len.
 */
package ellazo

import java.io.EOFException
import java.nio.ByteBuffer
import java.nio.ByteOrder

fun BufferedBytes.readBytes(destination: ByteArray, off: Int, len: Int) {
    if (writePosition - readPosition < len) {
        throw EOFException("Not enough bytes to read a byte array of size $len.")
    }

    val buffer = this.buffer
    // The backing array is copied directly only when it is exposed and writable; arrayOffset is
    // added because the buffer may view part of a larger array.
    if (buffer.hasArray() && !buffer.isReadOnly) {
        System.arraycopy(buffer.array(), buffer.arrayOffset() + readPosition, destination, off, len)
    } else {
        buffer.duplicate().get(destination, off, len)
    }

    advanceRead(len)
}

fun BufferedBytes.writeBytes(source: ByteArray, off: Int, len: Int) {
    val available = limit - writePosition
    if (available < len) {
        throw InsufficientBytesException("byte array", len, available)
    }

    // The slice starts at off, so index 0 of sourceBuffer is source[off].
    val sourceBuffer = ByteBuffer.wrap(source, off, len).slice().order(ByteOrder.BIG_ENDIAN)
    ByteArrayCopy.copyBytes(sourceBuffer, buffer, 0, len, writePosition)
    advanceWrite(len)
}
