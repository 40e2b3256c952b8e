/*
 * Wraps a continuation so that a result delivered before the caller suspends is returned directly,
 * while one delivered afterwards is forwarded to the delegate. The result field moves from
 * UNDECIDED to either a stored value or COROUTINE_SUSPENDED, then from COROUTINE_SUSPENDED to
 * RESUMED, using compare-and-set so resumeWith and getOrThrow can run on different threads. A
 * second resume throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons.RESUMED
import kotlin.coroutines.intrinsics.CoroutineSingletons.UNDECIDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class SafeContinuation<T>(val delegate: Continuation<T>) : Continuation<T>, CoroutineStackFrame {

    private companion object {
        @Suppress("UNCHECKED_CAST")
        val RESULT = AtomicReferenceFieldUpdater.newUpdater<SafeContinuation<*>, Any?>(SafeContinuation::class.java, Any::class.java as Class<Any?>, "result")
    }

    @Volatile
    private var result: Any? = UNDECIDED
    override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame
    override val context: CoroutineContext get() = delegate.context
    override fun resumeWith(result: Result<T>) {
        while (true) {
            val cur = this.result
            when {
                // Resumed before getOrThrow ran: store the raw value or failure for getOrThrow to
                // return; a lost race loops and rereads.
                cur === UNDECIDED -> if (RESULT.compareAndSet(this, UNDECIDED, result.value)) return
                // getOrThrow already reported suspension, so the caller waits; mark RESUMED and
                // forward the result to the delegate.
                cur === COROUTINE_SUSPENDED -> if (RESULT.compareAndSet(this, COROUTINE_SUSPENDED, RESUMED)) {
                    delegate.resumeWith(result)
                    return
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    fun getOrThrow(): Any? {
        var result = this.result // atomic read
        if (result === UNDECIDED) {
            // Nothing delivered yet: claim the suspended state so a later resumeWith forwards to
            // the delegate.
            if (RESULT.compareAndSet(this, UNDECIDED, COROUTINE_SUSPENDED)) return COROUTINE_SUSPENDED
            result = this.result // reread volatile var
        }
        return when {
            // The result went to the delegate, so the caller still reports suspension; a stored
            // failure is rethrown here.
            result === RESUMED -> COROUTINE_SUSPENDED
            result is Result.Failure -> throw result.exception
            else -> result
        }
    }

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun toString(): String = "SafeContinuation for $delegate"
}
