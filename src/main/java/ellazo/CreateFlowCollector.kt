/*
 * Turns a Room query into a stream of results that is rerun whenever any of the given tables
 * changes. The outer invoke opens a coroutine scope and passes it to RoomFlowProducer. The
 * producer seeds a conflated signal channel and creates a TableObserver that posts to that channel
 * on invalidation. It then launches TableObserverCollector on a chosen dispatcher, which runs the
 * callable once per signal and sends each result over a second channel. The producer drains that
 * second channel into the caller's collector, and the observer stays registered only while the
 * launched loop runs.
 */
package ellazo

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlin.Unit

class CreateFlowCollector(
    private val inTransaction: Boolean,
    private val database: RoomDatabase,
    private val tableNames: Array<String>,
    private val callable: Callable<Any?>
) {
    class RoomFlowProducer(
        private val inTransaction: Boolean,
        private val database: RoomDatabase,
        private val flowCollector: FlowCollector<Any?>,
        private val tableNames: Array<String>,
        private val callable: Callable<Any?>
    ) {
        /**
         * Listens for invalidation of the given tables. trySend on a conflated channel never
         * suspends, so several invalidations during one running query merge into a single pending
         * rerun.
         */
        class TableObserver(tableNames: Array<String>, private val channel: Channel<Unit>) :
            InvalidationTracker.Observer(tableNames) {
            override fun onInvalidated(tables: Set<String>) {
                channel.trySend(Unit)
            }
        }

        // Runs the query once per invalidation signal and hands each result to the result channel
        class TableObserverCollector(
            private val database: RoomDatabase,
            private val observer: TableObserver,
            private val observerChannel: Channel<Unit>,
            private val callable: Callable<Any?>,
            private val resultChannel: Channel<Any?>
        ) {
            suspend fun run() {
                // The observer is registered before the loop starts, so a table change during the
                // first query still leaves a signal queued.
                database.invalidationTracker.addObserver(observer)
                try {
                    val obs = observerChannel.iterator()
                    while (obs.hasNext()) {
                        obs.next()
                        // The result channel has no buffer, so the next query waits until the
                        // collector has taken the previous result.
                        resultChannel.send(callable.call())
                    }

                } finally {
                    // Nothing here closes the signal channel, so the loop ends only through
                    // cancellation or a throwing call, and the observer is removed in both cases.
                    database.invalidationTracker.removeObserver(observer)
                }
            }

        }

        suspend operator fun invoke(scope: CoroutineScope) {
            val observerChannel: Channel<Unit> = Channel(Channel.CONFLATED)
            val observer = TableObserver(tableNames, observerChannel)
            // This first signal makes the query run once at once, before any table has changed.
            observerChannel.trySend(Unit)
            val ctx = scope.coroutineContext[TransactionContext.key]

            // A transaction dispatcher already found in the calling context wins. Otherwise
            // inTransaction picks between the database's transaction and query dispatchers.
            val dispatcher = ctx?.transactionDispatcher ?: if (inTransaction) {
                database.getTransactionDispatcher()
            } else {
                database.getQueryDispatcher()
            }

            val resultChannel = Channel<Any?>()
            scope.launch(dispatcher) {
                TableObserverCollector(
                    database,
                    observer,
                    observerChannel,
                    callable,
                    resultChannel
                ).run()
            }
            // This suspends while results arrive, and the scope from the outer invoke also waits
            // for the launched loop.
            flowCollector.emitAll(resultChannel)
        }
    }

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        coroutineScope {
            RoomFlowProducer(
                inTransaction,
                database,
                collector,
                tableNames,
                callable
            ).invoke(this)
        }
    }
}
