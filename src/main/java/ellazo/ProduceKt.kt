/*
 * Suspends the producer coroutine until its channel is closed, then runs block, including when the
 * wait ends through cancellation.
 */
package ellazo

import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.Unit

suspend fun awaitClose2(channel: ProducerChannel<*>, block: () -> Unit) {
    // Only the producer's own coroutine passes: its Job must be the very channel object, otherwise
    // IllegalStateException is thrown.
    if (coroutineContext[Job] !== channel) error("awaitClose() can only be invoked from the producer context")
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            channel.invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Placed in finally so cleanup runs both after a normal close and after cancellation.
        block()
    }
}
