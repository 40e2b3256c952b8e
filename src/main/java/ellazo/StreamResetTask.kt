package ellazo

import java.io.IOException

/**
 * Task that resets the given stream with [StreamErrorCode.CANCEL] and removes it from the
 * connection's pending requests.
 */
class StreamResetTask(name: String, val connection: RouteOwner, val streamId: Int,
                      val requestHeaders: List<*>) : BaseTask(name, true) {
    /**
     * Always returns -1, so the task runs once and is not rescheduled.
     */
    override fun execute(): Long {
        connection.requestObserver.javaClass
        try {
            // Reset happens before the pending entry is removed; an IOException skips the removal
            // and is swallowed.
            connection.writer.resetStream(streamId, StreamErrorCode.CANCEL)
            // Locks the connection so removal does not race other users of pendingRequests.
            synchronized(connection) {
                connection.pendingRequests.remove(streamId)
            }
        } catch (ignored: IOException) {
        }

        return -1L
    }
}
