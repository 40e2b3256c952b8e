/*
 * Wraps a flow so that each upstream value first passes through the suspending transform and is
 * then emitted downstream unchanged. The transform's result is discarded.
 */
package ellazo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Unit

private class UnsafeTransformFlow(private val upstream: Flow<Any?>, private val transform: suspend (Any?) -> Unit) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TransformCollector(collector, transform))
    }

    private class TransformCollector(private val collector: FlowCollector<Any?>, private val transform: suspend (Any?) -> Unit) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The transform runs before the emit, so if it throws, the value is not emitted and
            // collection fails.
            transform(value)
            collector.emit(value)
        }

    }
}
