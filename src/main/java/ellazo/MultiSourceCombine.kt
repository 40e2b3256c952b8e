package ellazo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

/**
 * A Flow that emits one merged result from the latest value of every source.
 */
class MultiSourceCombine(
    val sources: Array<Flow<ConnectionGroupRepository.SourceResult>>,
    val combineTransform: ConnectionGroupRepository
) : Flow<RouteResult> {
    override suspend fun collect(collector: FlowCollector<RouteResult>) {
        // Results of all sources are merged on the repository's context and emitted downstream.
        combine(*sources) { results ->
            withContext(combineTransform.dispatcher) { combineTransform.mergeResults(results) }
        }.collect(collector)
    }
}
