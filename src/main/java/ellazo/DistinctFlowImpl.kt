/*
 * Flow wrapper that drops each value equal to the last one it emitted, so upstream 1, 1, 2, 2, 1
 * is collected as 1, 2, 1.
 */
package ellazo

import kotlinx.coroutines.flow.Flow

internal class DistinctFlowImpl<T>(
    private val upstream: Flow<T>
) : Flow<T> {
    private val keySelector: (T) -> Any? = { it }
    private val areEquivalent: (Any?, Any?) -> Boolean = { a, b -> a == b }

    override suspend fun collect(collector: FlowCollector<T>) {
        // Starts as the sentinel so the first value is always emitted. The state is local to each
        // collect call.
        var previousKey: Any? = NULL_SENTINEL
        upstream.collect { value ->
            val key = keySelector(value)
            if (previousKey === NULL_SENTINEL || !areEquivalent(previousKey, key)) {
                previousKey = key
                collector.emit(value)
            }
        }
    }
}
