/*
 * Holds a three-argument suspend block with its current input, next continuation and completion
 * state, acting as both the scope it runs in and its own completion continuation.
 */
package ellazo

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function3

class BuilderContinuation<T, R>(val block: Function3<SuspendScope<*, *>, Any?, Continuation<Any?>, Any?>, value: Payload) : SuspendScope<T, R>(), Continuation<R> {

    var result: Any? = value
    var continuation: Continuation<Any?>? = this as Continuation<Any?>
    /**
     * Stays COROUTINE_SUSPENDED until resumeWith stores the Result here; resumeWith also nulls
     * continuation, so both fields mark completion.
     */
    var state: Any? = COROUTINE_SUSPENDED

    override fun initialize(receiver: Payload, frame: ContinuationFrame) {
        this.continuation = frame as Continuation<Any?>
        this.result = receiver
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<R>) {
        continuation = null
        state = result
    }
}
