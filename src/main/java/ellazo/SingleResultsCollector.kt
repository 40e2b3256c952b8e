package ellazo

import kotlinx.coroutines.flow.FlowCollector

/**
 * Every emitted value must be a RouteResult, and requestIds.requestVariant must be set, or emit
 * throws.
 */
class SingleResultsCollector(
    val collector: FlowCollector<ConnectionGroupRepository.SourceResult>,
    val requestIds: SingleSourceConnectionRepository
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The request id is read on every emit, not once, so it reflects the repository's current
        // value.
        collector.emit(ConnectionGroupRepository.SourceResult(requestIds.requestVariant!!, value as RouteResult))
    }
}
