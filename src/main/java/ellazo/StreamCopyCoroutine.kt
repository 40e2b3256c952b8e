/*
 * Copies an InputStream into whatever scope.getConfig() returns, through a buffer borrowed from
 * the channel. It stops at end of stream and skips zero-byte reads. A failure closes the target
 * with that cause and does not rethrow it. On every exit the buffer is recycled and the stream is
 * closed.
 */
package ellazo

import java.io.InputStream

class StreamCopyCoroutine(val channel: ByteWriteChannel2<ByteArray>, val stream: InputStream) {
    suspend fun copy(scope: ConfigHolder) {
        val buffer = channel.borrow()
        try {
            while (true) {
                val count = stream.read(buffer, 0, buffer.size)
                if (count < 0) break
                if (count == 0) continue
                scope.getConfig().writeFully(buffer, count)
            }
        } catch (cause: Throwable) {
            scope.getConfig().close(cause)
        } finally {
            channel.recycle(buffer)
            stream.close()
        }
    }

}
