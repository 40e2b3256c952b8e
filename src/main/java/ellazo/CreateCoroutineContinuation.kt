/*
 * Continuation that runs a suspend receiver block as a two-step state machine. The first resume
 * starts the block with this object as its continuation. A later resume hands back the value the
 * block suspended for.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.throwOnFailure

internal class CreateCoroutineContinuation(
    private val receiver: Any?,
    completion: Continuation<*>,
    private val block: suspend Any?.() -> Any?,
) : ContinuationImpl(completion as Continuation<Any?>) {

    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                // A failed incoming result is rethrown before the block starts.
                result.throwOnFailure()
                return (block as Function2<Any?, Continuation<*>, Any?>)(receiver, this)
            }

            1 -> {
                label = 2
                result.throwOnFailure()
                // Reached only when the block suspended and is now resumed; a third resume throws.
                return result
            }

            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
