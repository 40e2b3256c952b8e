/*
 * Copies at most limit bytes into destination, then closes destination and returns the number of
 * bytes copied.
 */
package ellazo

import io.ktor.utils.io.ByteReadChannel
import ellazo.ByteWriteChannel
import io.ktor.utils.io.copyTo

suspend fun ByteReadChannel.copyAndClose(destination: ByteWriteChannel, limit: Long): Long {
    val copied = copyTo(destination, limit)
    destination.close()
    return copied
}
