/*
 * Okio async timeout that closes its socket when the deadline passes and reports the timeout as a
 * SocketTimeoutException with any given cause attached.
 */
package ellazo

import okio.AsyncTimeout
import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketTimeout(private val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(e: IOException?): IOException {
        val result: IOException = SocketTimeoutException("timeout")
        if (e != null) {
            result.initCause(e)
        }
        return result
    }

    override fun timedOut() {
        val socket: Socket = socket
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // An AssertionError is rethrown unless isGetsockNameFailure matches it; a matching one
            // is only logged, like other close failures.
            if (!e.isGetsockNameFailure()) {
                throw e
            }
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }
}
