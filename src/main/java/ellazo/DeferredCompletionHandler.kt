/*
 * Mirrors how a job finished onto the held future: cancellation cancels it, and a failure sets the
 * exception's cause, or the exception itself when it has none.
 */
package ellazo

import java.util.concurrent.CancellationException
import kotlin.Unit

// Completes the held future according to how the job finished
class DeferredCompletionHandler(val deferred: FutureHolder<Any?>) :
    (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        val future = deferred.future
        // A normal finish expects the future to be done already; if it is not, require throws.
        if (throwable === null) require(future.isDone)
        else when (throwable) {
            is CancellationException -> future.cancel(true)
            else -> future.setException(throwable.cause ?: throwable)
        }
    }
}
