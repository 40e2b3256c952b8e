/*
 * Helpers that build, cancel and inspect TaskScope instances through the TaskJob element of their
 * context.
 */
package ellazo

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A context without a TaskJob gets a new job from CoroutineUtils.newJob, so cancelScope can find
 * one later.
 */
inline fun createScope(context: CoroutineContext): ContextBoundScope =
    ContextBoundScope(if (context[TaskJob.Key] == null) context + CoroutineUtils.newJob() else context)

inline fun createDefaultScope(): ContextBoundScope = ContextBoundScope(createSupervisorJob() + MainDispatcherHolder.dispatcher)

inline fun cancelScope(scope: TaskScope, e: CancellationException?) {
    // error throws IllegalStateException when the scope has no job.
    val job = scope.context[TaskJob.Key] ?: error("Scope cannot be cancelled because it does not have a job: $scope")
    job.cancel(e)
}

suspend fun <R> runScopedFrame(block: suspend TaskScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = ScopedCoroutine(continuation, continuation.context)
        // The ScopedCoroutine wraps the caller's continuation. Whatever startUndispatched returns
        // is passed back as either the result or the suspension marker.
        startUndispatched(coroutine, coroutine, block)
    }

inline fun cancelChildren(scope: TaskScope) = CoroutineUtils.cancelChildren(scope.context)

/**
 * A scope without a job counts as active.
 */
inline val TaskScope.isScopeActive: Boolean get() = this.context[TaskJob.Key]?.isActive ?: true
