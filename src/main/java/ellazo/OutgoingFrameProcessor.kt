/*
 * Runs a WebSocket session's outgoing processing and maps each way it can end to a shutdown step.
 * Cancellation sends a normal close sequence. Any other failure that is not a write-channel error
 * closes the outgoing channel with a cause and sends a close reason to the writer.
 */
package ellazo

import java.util.concurrent.CancellationException

class OutgoingFrameProcessor(private val processor: WebSocketSessionImpl) {

    suspend fun runOutgoingProcessor() {
        try {
            processor.processOutgoing()
        } catch (cause: ClosedWriteChannelException) {
            // ignored; the finally block closes the channels
        } catch (cause: WriteChannelException) {
            // ignored; the finally block closes the channels
        } catch (cause: CancellationException) {
            // The imported java.util.concurrent.CancellationException is the type Kotlin
            // coroutines use for cancellation, so a cancelled processor ends here with close code
            // NORMAL.
            processor.sendCloseSequence(
                CloseReason(
                    CloseReason.Codes.NORMAL,
                    ""
                ),
                null
            )
        } catch (error: Throwable) {
            processor.outgoing.close(CancellationException("Failed to send frame").apply {
                initCause(error)
            })

            val reason = when (error) {
                is CancellationException -> CloseReason(
                    CloseReason.Codes.NORMAL,
                    ""
                )

                else -> CloseReason(
                    CloseReason.Codes.INTERNAL_ERROR,
                    error.toString()
                )
            }

            ChannelWriterHelper.send(
                processor.writer,
                reason
            )
        } finally {
            // The finally block runs after every branch, including the ignored write failures, so
            // outgoing is closed and the writer flushed on every exit.
            processor.outgoing.close()
            ChannelWriterHelper.flush(processor.writer)
        }
    }
}
