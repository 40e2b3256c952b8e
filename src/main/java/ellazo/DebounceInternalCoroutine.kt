/*
 * Debounces upstream with a timeout chosen per value. A producer coroutine in scope copies
 * upstream into a channel, boxing nulls as NULL. The loop then selects between that channel and a
 * timer for the one pending value. A value is emitted only if its timer runs out before the next
 * value arrives. When the channel closes, any pending value is flushed and DONE ends the loop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalCoroutinesApi::class)

package ellazo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlin.Unit

internal class DebounceInternalCoroutine(
    private val timeoutSelector: (Any?) -> Long,
    private val upstream: Flow<Any?>
) {

    suspend fun debounceInternal(scope: CoroutineScope, collector: FlowCollector<Any?>) {
        // null values are boxed as NULL so they can pass through the channel
        val values = scope.produce<Any> {
            upstream.collect { value -> send(value ?: NULL) }
        }
        // null means nothing is pending, NULL means a pending null value, and DONE means the end.
        var lastValue: Any? = null
        while (lastValue !== DONE) {
            var timeout = 0L
            if (lastValue != null) {
                timeout = timeoutSelector(if (lastValue === NULL) null else lastValue)
                require(timeout >= 0) { "Debounce timeout should not be negative" }
                // A zero timeout emits at once and leaves nothing pending, so select waits only on
                // the channel.
                if (timeout == 0L) {
                    collector.emit(if (lastValue === NULL) null else lastValue)
                    lastValue = null
                }
            }
            select<Unit> {
                if (lastValue != null) {
                    onTimeout(timeout) {
                        collector.emit(if (lastValue === NULL) null else lastValue)
                        lastValue = null
                    }
                }
                // A value that arrives first overwrites the pending one: with a 100 ms timeout, a
                // at 0 ms and b at 50 ms yield only b, at about 150 ms.
                values.onReceiveCatching { result ->
                    result.onSuccess { lastValue = it }
                        .onFailure {
                            // A close with a cause rethrows the upstream failure; a normal close
                            // flushes the pending value and finishes.
                            it?.let { cause -> throw cause }
                            if (lastValue != null) {
                                collector.emit(if (lastValue === NULL) null else lastValue)
                            }
                            lastValue = DONE
                        }
                }
            }
        }
    }

}
