/*
 * Throws the given exception from a suspend function only after a hop through the default
 * dispatcher, so the caller always suspends first.
 */
package ellazo

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

suspend fun suspendAndThrow(e: Exception): Nothing = suspendCoroutineUninterceptedOrReturn { continuation ->
    Dispatchers.Default.dispatch(continuation.context) {
        // intercepted() resumes on the caller's own dispatcher, not on Dispatchers.Default.
        continuation.intercepted().resumeWithException(e)
    }
    // This marker tells the caller that the outcome arrives later through the continuation.
    COROUTINE_SUSPENDED
}
