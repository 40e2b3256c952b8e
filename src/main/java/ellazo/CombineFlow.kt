/*
 * Collecting hands the flows to ScopedCoroutines.runScoped and emits transform applied to the
 * first four values it receives.
 */
package ellazo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineFlow(
    val flows: Array<out Flow<*>>,
    val transform: suspend (Any?, Any?, Any?, Any?) -> Any?
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The callback reads indices 0 to 3, so values needs at least four entries.
        ScopedCoroutines.runScoped(NullProvider, { outCollector, values ->
            outCollector.emit(transform(values[0], values[1], values[2], values[3]))
        }, collector, flows)
    }
}
