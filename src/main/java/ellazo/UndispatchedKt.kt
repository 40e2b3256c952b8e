/*
 * Runs a suspending block on the caller's thread without dispatching it. The context's thread
 * state is installed before the block starts and restored after it returns or suspends.
 */
package ellazo

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun <T, V> runUndispatched(
    context: CoroutineContext,
    value: V,
    contextState: Any?,
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldValue = ThreadContext.update(context, contextState)
    // The finally restores the old state even when the block throws.
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
    } finally {
        ThreadContext.restore(context, oldValue)
    }
}
