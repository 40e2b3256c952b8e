/*
 * Builds a channel-backed flow that runs the producer block and then requires that the block
 * closed its own channel, so a registered callback cannot outlive the collector.
 */
package ellazo

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlin.Unit

public class CallbackFlowBuilder<T>(
        val producer: suspend ProducerScope<T>.() -> Unit,
        context: CoroutineContext2,
        capacity: Int,
        onBufferOverflow: BufferOverflow
):BlockFlow<T>(producer, context, capacity, onBufferOverflow)
{

    /**
     * Returns a fresh builder instead of changing this one, keeping the same producer with the new
     * context, capacity and overflow policy.
     */
    override fun withChannelConfig(
        context: CoroutineContext2,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> =
        CallbackFlowBuilder(producer,context,capacity,onBufferOverflow)

    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)
        // Runs only after the producer block returns; a channel still open for sending makes this
        // throw IllegalStateException.
        check(scope.isClosedForSend) {
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                "See callbackFlow API documentation for the details."
        }
    }
}
