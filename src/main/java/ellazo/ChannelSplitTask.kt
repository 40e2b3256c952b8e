package ellazo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.Unit

/**
 * Reads packets from a single [source] and copies each of them to the two
 * sinks [firstSink] and [secondSink] asynchronously.
 */
internal class ChannelSplitTask(
    private val source: ContentReader,
    private val firstSink: EventSink,
    private val secondSink: EventSink
) {
    /**
     * Reads [source] in packets of up to 4096 bytes until it is closed for reading.
     *
     * For each packet it starts two `async` copies in the [scope], [SplitLeftCopier.copy] and [SplitRightCopier.copy],
     * and waits for both. On failure the [source] and both sinks are cancelled with the cause; both sinks are closed
     * in any case.
     **/
    suspend fun run(scope: CoroutineScope) {
        // It creates for each readable packet in the channel a set of two async and wait for it to copy,
        try {
            while (!source.isClosedForRead) {
                // The packet is released by use only after both copies have been written, and both
                // writes are awaited before the next read, so the slower sink sets the pace.
                source.readPacket(4096L).use { packet ->
                    listOf(
                        SplitLeftCopier(firstSink, packet).copy(scope),
                        SplitRightCopier(secondSink, packet).copy(scope)
                    ).awaitAll()
                }
            }
            // A source closed with an error still ends the loop normally; rethrowing its cause
            // sends it to the cancel branch below.
            source.closedCause?.let { cause ->
                throw cause
            }
        } catch (cause: Throwable) {
            source.cancel(cause)
            firstSink.cancel(cause)
            secondSink.cancel(cause)
        } finally {
            // Runs after both success and failure, so both sinks are always closed after any
            // cancel.
            firstSink.close()
            secondSink.close()
        }
    }

    /**
     * Writes a copy of the [packet] data to [sink] asynchronously; used for the second sink.
     *
     * @see [SplitLeftCopier.copy]
     **/
    class SplitRightCopier(
        private val sink: EventSink,
        private val packet: ByteReadPacketImpl
    ) {

        /**
         * Starts an `async` in the [scope] that writes a copy of the [packet] to this [sink].
         **/
        suspend fun copy(
            scope: CoroutineScope
        ): Deferred<Unit> = scope.async {
            // Each sink writes its own copy, so the two concurrent writers never read from the
            // shared packet.
            sink.writePacket(packet.copy())
        }
    }

    /**
     * Writes a copy of the same [packet] data as the [SplitRightCopier] to [sink] asynchronously; used for the first sink.
     *
     * @see [SplitRightCopier.copy]
     **/
    class SplitLeftCopier(
        private val sink: EventSink,
        private val packet: ByteReadPacketImpl
    ) {

        /**
         * Starts an `async` in the [scope] that writes a copy of the [packet] to this [sink].
         **/
        suspend fun copy(
            scope: CoroutineScope
        ): Deferred<Unit> = scope.async {
            sink.writePacket(packet.copy())
        }
    }
}
