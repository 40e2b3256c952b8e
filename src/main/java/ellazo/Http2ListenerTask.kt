/*
 * Passes a stream to the connection's listener. An IOException is logged and the stream is closed
 * with PROTOCOL_ERROR, and errors from closing are ignored.
 */
package ellazo

import java.io.IOException

internal class Http2ListenerTask(
  name: String,
  private val connection: RouteOwner,
  private val listener: Http2Stream,
) : BaseTask(name, true) {
  override fun runOnce(): Long {
    try {
      connection.listener.onStream(listener)
    } catch (ioe: IOException) {
      Platform.log(4, "Http2Connection.Listener failure for ${connection.connectionName}", ioe)
      try {
        listener.close(ErrorCode.PROTOCOL_ERROR, ioe)
      } catch (ignored: IOException) {
      }
    }

    return -1L
  }
}
