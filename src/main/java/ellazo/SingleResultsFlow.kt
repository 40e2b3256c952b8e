package ellazo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each item from source as a ConnectionGroupRepository.SourceResult, tagged with the request id
 * current at emit time.
 */
class SingleResultsFlow(
    source: Flow<RouteResult>,
    val requestIds: SingleSourceConnectionRepository
) : Flow<ConnectionGroupRepository.SourceResult> {
    val source: Flow<*> = source

    override suspend fun collect(collector: FlowCollector<ConnectionGroupRepository.SourceResult>) {
        source.collect(SingleResultsCollector(collector, requestIds))
    }
}
