package de.talnolor.utils.concurrency

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield

/**
 * Runs one suspending block at a time: a new run either cancels the run still in progress
 * ([cancelPreviousThenRun]) or waits for its result ([joinPreviousOrRun]).
 */
class ControlledRunner<T> {

    private val activeTask = AtomicReference<Deferred<T>?>(null)

    /** Cancels the run still in progress, waits for it to end, then runs [block]. */
    suspend fun cancelPreviousThenRun(block: suspend () -> T): T {
        activeTask.get()?.cancelAndJoin()
        return coroutineScope {
            val newTask = async(start = CoroutineStart.LAZY) { block() }
            newTask.invokeOnCompletion { activeTask.compareAndSet(newTask, null) }
            // another run may have started meanwhile: cancel it too, until this one is the active run
            while (!activeTask.compareAndSet(null, newTask)) {
                activeTask.get()?.cancelAndJoin()
                yield()
            }
            newTask.await()
        }
    }

    /** Cancels the run still in progress, if any. */
    fun cancel() {
        activeTask.get()?.cancel()
    }

    /** Answers the result of the run still in progress, or runs [block] when there is none. */
    suspend fun joinPreviousOrRun(block: suspend () -> T): T {
        activeTask.get()?.let { return it.await() }
        return coroutineScope {
            val newTask = async(start = CoroutineStart.LAZY) { block() }
            newTask.invokeOnCompletion { activeTask.compareAndSet(newTask, null) }
            // another run may have started meanwhile: join it instead
            var task: Deferred<T>? = null
            while (task == null) {
                task = if (activeTask.compareAndSet(null, newTask)) newTask else activeTask.get()
            }
            if (task !== newTask) {
                newTask.cancel()
            }
            task.await()
        }
    }
}
