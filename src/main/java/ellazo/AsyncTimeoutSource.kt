/*
 * Wraps another Source so that each read and close runs inside an okio AsyncTimeout. The timeout
 * is entered before the wrapped call and exited after it, and an exit reporting that the deadline
 * passed turns the outcome into a timeout exception. timeout() returns that same AsyncTimeout, so
 * callers set the deadline on the object that guards these calls.
 */
package ellazo

import okio.AsyncTimeout
import java.io.IOException

class AsyncTimeoutSource(
    socketTimeout: SocketTimeout,
    source: InputStreamSource
) : Source {

    @JvmField
    val timeout: AsyncTimeout = socketTimeout

    @JvmField
    val source: Source = source

    override fun timeout(): Timeout2 = timeout

    // Now we implement Source.read.
    // Each call reads at most 8192 bytes from the wrapped source.
    override fun read(sink: Buffer2, byteCount: Long): Long {
        val source = this.source
        val timeout = this.timeout
        timeout.enter()
        val result = try {
            try {
                // byteCount is passed on, capped at 8192 bytes per call.
                source.read(sink, minOf(byteCount, 8192L))
            } catch (e: IOException) {
                // An IOException raised after the deadline passed becomes the cause of a timeout
                // exception; otherwise it is rethrown unchanged.
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        // A read that returned normally but finished after the deadline still fails, with a
        // timeout exception that has no cause.
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
        return result
    }

    // Now we implement Source.close.
    override fun close() {
        val source = this.source
        val timeout = this.timeout
        timeout.enter()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        // Like read, a close that completes after the deadline is reported as a timeout.
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
    }

    override fun toString(): String = "AsyncTimeout.source($source)"
}
