/*
 * Adapts a CompletableState job to Guava's ListenableFuture, with every future method delegating
 * to the SettableFuture in underlying.
 */
package ellazo

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class JobFuture<R>(
        val job: CompletableState
) : ListenableFuture<R> {
    val underlying = SettableFuture.create<R>()

    init {
        // The handler is registered in init and given this future, so it is attached before any
        // caller holds the object.
        job.invokeOnCompletion(DeferredCompletionHandler(this))
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        underlying.addListener(listener, executor)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        // Cancelling affects only underlying; nothing here cancels the job.
        return underlying.cancel(mayInterruptIfRunning)
    }

    override fun get(): R = underlying.get()

    override fun isCancelled(): Boolean = underlying.isCancelled

    override fun isDone(): Boolean = underlying.isDone

    override fun get(timeout: Long, unit: TimeUnit): R = underlying.get(timeout, unit)
}
