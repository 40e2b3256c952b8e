/*
 * Drives one suspending block as a small state machine: the first resume starts the block with the
 * stored receiver and this continuation, the next resume hands back the value the block finished
 * with, and any further resume throws IllegalStateException.
 */
package ellazo

import kotlin.coroutines.Continuation

class BlockContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext2,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?
) : BaseContinuation(completion, context) {
    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when {
            label == 0 -> {
                label = 1
                ResultUtils.throwOnFailure(result)
                return block.invoke(receiver, this)
            }
            label == 1 -> {
                label = 2
                ResultUtils.throwOnFailure(result)
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed".toString())
        }
    }
}
