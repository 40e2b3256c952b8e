/*
 * A single-slot handoff between a producer calling resumeWith and a coroutine calling await,
 * reusable after each exchange. The state slot holds nothing, a parked continuation, or a
 * delivered value or Throwable. Whichever side arrives second takes the slot and resets it to
 * null, using compare-and-set retry loops. While a continuation is parked, a handler registered on
 * its context's Job fails it with the cancellation cause.
 */
package ellazo

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.Unit

public class ReusableContinuation<T> : Continuation<T> {

    /**
     * Null means empty, a Continuation means await is parked, and anything else is a result
     * delivered before await and not yet taken.
     */
    @Volatile
    private var state: Any? = null  //   null | Continuation<T> | Throwable | value

    /**
     * At most one handle, for the job of the latest parked continuation; it is kept between awaits
     * so the same job is not registered twice.
     */
    @Volatile
    private var jobCancellationHandler: Any? = null  // null | JobCancellationHandle

    /**
     * Returns COROUTINE_SUSPENDED after parking actual, or takes the pending result, throwing it
     * if it is a Throwable.
     */
    public fun await(actual: Continuation<T>): Any {
        while (true) {
            val oldVal = state
            if (oldVal == null) {
                if (STATE_UPDATER.compareAndSet(this, null, actual)) {
                    val context = actual.context
                    val job = context[Job]
                    val handle = jobCancellationHandler as JobCancellationHandle?
                    if (handle?.job != job) { // otherwise, nothing to do
                        if (job != null) {
                            val newHandle = JobCancellationHandle(job)
                            while (true) {
                                val oldHandle = jobCancellationHandler as JobCancellationHandle?
                                if (oldHandle != null && oldHandle.job === job) {
                                    newHandle.dispose()
                                    break // while
                                }
                                if (HANDLER_UPDATER.compareAndSet(this, oldHandle, newHandle)) {
                                    oldHandle?.dispose()
                                    break // while
                                }
                            }
                        } else {
                            // A continuation without a Job needs no cancellation hook, so any
                            // earlier one is removed.
                            val old = HANDLER_UPDATER.getAndSet(this, null) as JobCancellationHandle?
                            old?.dispose()
                        }
                    }
                    return COROUTINE_SUSPENDED
                }
                continue // retry
            }

            // Clearing the slot by CAS makes each stored result taken once and readies the next
            // exchange.
            if (STATE_UPDATER.compareAndSet(this, oldVal, null)) {
                if (oldVal is Throwable) throw oldVal
                return oldVal
            }
        }
    }

    /**
     * Fails a parked await, or stores cause for the next await; no effect if a result is already
     * pending.
     */
    public fun cancel(cause: Throwable) {
        resumeWith(Result.failure(cause))
        val old = HANDLER_UPDATER.getAndSet(this, null) as JobCancellationHandle?
        old?.dispose()
    }

    override val context: CoroutineContext
        get() = (state as? Continuation<*>)?.context ?: EmptyCoroutineContext

    /**
     * A parked continuation is cleared from the slot and then resumed; with nothing parked the
     * result is stored; a second pending result is dropped.
     */
    override fun resumeWith(result: Result<T>) {
        while(true) {
            val curNext = state
            val newNext: Any?
            if (curNext == null) {
                // store the failure's exception, or else the value
                val failure = result.exceptionOrNull()
                if (failure == null) {
                    newNext = result.getOrThrow()
                } else {
                    newNext = failure
                }
            } else if (curNext is Continuation<*>) {
                newNext = null
            } else {
                return // nothing to do in failure case
            }

            if (STATE_UPDATER.compareAndSet(this, curNext, newNext)) {
                if (curNext is Continuation<*>) {
                    @Suppress("UNCHECKED_CAST")
                    curNext as Continuation<T>
                    curNext.resumeWith(result)
                }
                return // done
            }
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    inner class JobCancellationHandle(val job: Job) : Function1<Throwable?, Unit> {
        var handle: DisposableHandle? = null

        init {
            val handle = job.invokeOnCompletion(onCancelling = true, handler = this)
            if (job.isActive) this.handle = handle
        }

        fun dispose() {
            handle?.let {
                handle = null
                it.dispose()
            }
        }

        override fun invoke(cause: Throwable?) {
            // Unhooks itself only if still installed, leaving any newer handle in place.
            HANDLER_UPDATER.compareAndSet(this@ReusableContinuation, this, null)
            dispose()
            // Cause is null on normal completion, so only cancellation fails the waiter.
            cause?.let { onJobCancelled(this@ReusableContinuation, job, cause) }
        }
    }

    companion object {
        val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater<ReusableContinuation<*>, Any?>(
            ReusableContinuation::class.java, Any::class.java, "state")

        val HANDLER_UPDATER = AtomicReferenceFieldUpdater.newUpdater<ReusableContinuation<*>, Any?>(
            ReusableContinuation::class.java, Any::class.java, "jobCancellationHandler")

        /**
         * Fails the parked continuation only while it still belongs to job; an empty slot, a
         * pending result or a waiter under another job is left alone.
         */
        fun onJobCancelled(continuation: ReusableContinuation<*>, job: Job, cause: Throwable) {
            while(true) {
                val oldVal = continuation.state
                if (oldVal !is Continuation<*>) return // nothing to do
                if (oldVal.context[Job] !== job) return // no longer waits for the same job
                if (STATE_UPDATER.compareAndSet(continuation, oldVal, null)) {
                    oldVal.resumeWith(Result.failure(cause))
                    return
                }
            }
        }
    }
}
