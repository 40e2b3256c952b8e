@file:OptIn(InternalCoroutinesApi::class)
// DefaultDelay is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Rounds down to whole milliseconds but to at least 1, so 0.5 ms still waits 1 ms. Zero or
 * negative skips the wait, and an infinite duration waits forever.
 */
suspend fun delayDuration(duration: Duration) = delayMillis(
    timeMillis = duration.takeIf { it.isPositive() }?.inWholeMilliseconds?.coerceAtLeast(minimumValue = 1L) ?: 0L
)

suspend fun delayMillis(timeMillis: Long) {
    // Returns without suspending, so no cancellation check happens here.
    if (timeMillis <= 0L) return
    return suspendCancellableCoroutine { continuation ->
        // Long.MAX_VALUE is never scheduled, so only cancellation ends the wait
        if (timeMillis < Long.MAX_VALUE) {
            delayOf(continuation.context).scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }
}

// Uses the context's interceptor when it can schedule delays, else the default one
fun delayOf(context: CoroutineContext): Delay =
    context[ContinuationInterceptor] as? Delay ?: DefaultDelay

/**
 * Ends only by cancellation, which throws CancellationException.
 */
suspend fun suspendForever(): Nothing = suspendCancellableCoroutine { }
