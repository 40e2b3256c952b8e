/*
 * Notifies the connection's stream observer of a reset with the given error code, then drops the
 * stream id from the connection's pending set while holding the connection's lock.
 */
package ellazo

class ConnectionTerminator(
    name: String,
    @JvmField val connection: RouteOwner,
    @JvmField val streamId: Int,
    @JvmField val errorCode: StreamErrorCode
) : BaseTask(name, true) {
    override fun callAndSetFollowUpTime(): Long {
        connection.streamObserver.onStreamReset(errorCode)
        synchronized(connection) {
            connection.pendingStreamIds.remove(streamId)
        }
        return -1L
    }
}
