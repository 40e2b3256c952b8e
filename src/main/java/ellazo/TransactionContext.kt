/*
 * Coroutine context element that carries a transaction dispatcher and an atomic counter starting
 * at 0. Every instance returns the single companion key, so one context holds at most one
 * TransactionContext.
 */
package ellazo

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

class TransactionContext(
    val transactionDispatcher: CoroutineDispatcher
) : CoroutineContext.Element {
    companion object {
        val key = Key()
    }
    override val key: CoroutineContext.Key<TransactionContext>
        get() = TransactionContext.key
    val transactionCount = AtomicInteger(0)

    class Key : CoroutineContext.Key<TransactionContext>
}
