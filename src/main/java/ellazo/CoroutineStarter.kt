/*
 * Runs a suspending block directly with a receiver and a completion, turning a thrown error into a
 * failure result and handing the outcome to the completion.
 */
package ellazo

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object CoroutineStarter {
    @JvmStatic
    fun start(completion: Coroutine, receiver: Coroutine, block: Function2<Any?, Any?, Any?>): Any? {
        val result: Any? = try {
            block.invoke(receiver, completion)
        } catch (e: Throwable) {
            FailureResult(e, false)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val completionResult = completion.completeWith(result)
        // Waiting on children counts as suspended; a failure result rethrows its cause.
        if (completionResult === CoroutineStates.WAITING_FOR_CHILDREN) return COROUTINE_SUSPENDED
        if (completionResult is FailureResult) throw completionResult.cause
        return CoroutineStates.unbox(completionResult)
    }
}
