package ellazo

import androidx.room.RoomDatabase
import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Creates a flow that runs the given [Callable] on the database's dispatcher.
 */
internal fun <T> createFlow(
    db: RoomDatabase,
    inTransaction: Boolean,
    tableNames: Array<String>,
    callable: Callable<T>
): Flow<T> {
    return flow {
        // Transactional work runs on the transaction dispatcher, reads on the query dispatcher.
        val dispatcher = if (inTransaction) db.transactionDispatcher else db.queryDispatcher
        // Emits a single value per collection; the flow does not itself re-emit when tables
        // change.
        emit(withContext(dispatcher) { callable.call() })
    }
}

/**
 * Utility method to simplify performing blocking queries in coroutines
 * using the given [Callable]. If the coroutine is cancelled before the query is started then it
 * will not be started.
 *
 * @param db the [RoomDatabase] to perform the query on.
 * @param callable the [Callable] that wraps the blocking method.
 * @return The result of the method call.
 */
internal suspend fun <R> performSuspending(
    db: RoomDatabase,
    callable: Callable<R>
): R {
    // Inside an open transaction the callable runs directly on the current thread instead of
    // switching dispatchers.
    if (db.isOpen() && db.inTransaction()) {
        return callable.call()
    }
    // A surrounding transaction's dispatcher is reused when present, so work stays on the thread
    // holding the transaction.
    val transactionContext =
        coroutineContext[TransactionContext]?.transactionDispatcher ?: db.transactionDispatcher
    return withContext(transactionContext) {
        callable.call()
    }
}

/**
 * Utility method to simplify performing blocking queries in coroutines
 * using the given [Callable]
 *
 * @param db the [RoomDatabase] to perform the query on.
 * @param inTransaction true if the operation should be performed in a transaction, otherwise false.
 * @param signal the [CancellationSignal] that is cancelled when the coroutine is cancelled.
 * @param callable the [Callable] that wraps the blocking method.
 * @return The result of the method call.
 */
internal suspend fun <R> performCancellable(
    db: RoomDatabase,
    inTransaction: Boolean,
    signal: CancellationSignal,
    callable: Callable<R>
): R {
    if (db.isOpen() && db.inTransaction()) {
        return callable.call()
    }
    val dispatcher = coroutineContext[TransactionContext]?.transactionDispatcher
        ?: if (inTransaction) (db.transactionDispatcher) else db.queryDispatcher
    // The query runs in a separate GlobalScope job so cancelling the caller can cancel the
    // blocking query through the signal.
    return suspendCancellableCoroutine { continuation ->
        val job = GlobalScope.launch(dispatcher) {
            try {
                continuation.resume(callable.call())
            } catch (exception: Throwable) {
                continuation.resumeWithException(exception)
            }
        }
        // Cancellation cancels both the signal and the launched job.
        continuation.invokeOnCancellation {
            signal.cancel()
            job.cancel()
        }
    }
}
