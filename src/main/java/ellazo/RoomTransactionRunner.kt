/*
 * Runs a suspend block on the current thread inside runBlocking. Its context has the coroutine's
 * dispatcher, a ThreadLocalKey and a ThreadLocalElement built from database.j. On success the
 * completer is resumed with the block's result, and on any thrown error it is cancelled with that
 * error.
 */
package ellazo

import androidx.room.RoomDatabase
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

class RoomTransactionRunner(
    val context: CoroutineContext,
    val completer: CancellableContinuation<Any>,
    val database: RoomDatabase,
    val block: suspend CoroutineScope.() -> Any
) : Runnable {

    override fun run() {
        try {
            // Runs the block on this thread, in a context bound to the transaction.
            runBlocking(context.minusKey(ContinuationInterceptor.Key)) {
                // The interceptor was removed from the context, so runBlocking installs its own
                // event loop, and the lookup finds that loop.
                val dispatcher: ContinuationInterceptor =
                    coroutineContext[ContinuationInterceptor]!!
                val key: ThreadLocalKey = ThreadLocalKey(dispatcher)
                val threadLocal = database.j
                // The identity hash of this new key object serves as the element's id.
                val id: Int = System.identityHashCode(key)
                val element = ThreadLocalElement(id, threadLocal)
                val contextWithKey: CoroutineContext = dispatcher + key
                val transactionContext: CoroutineContext = contextWithKey + element
                val result: Any
                result = withContext(transactionContext, block)
                completer.resume(result)
            }

        } catch (e: Throwable) {
            // Errors from the block, or from resume itself, end up here.
            completer.cancel(e)
        }
    }
}
