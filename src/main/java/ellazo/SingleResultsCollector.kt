package ellazo

/**
 * Every emitted value must be a SourceResult, and requestIds.requestId must be set, or emit
 * throws.
 */
class SingleResultsCollector(
    val collector: FlowCollector<MultiSourceResult.Single>,
    val requestIds: SingleSourceConnectionRepository
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The request id is read on every emit, not once, so it reflects the repository's current
        // value.
        collector.emit(MultiSourceResult.Single(requestIds.requestId!!, value as SourceResult))
    }
}
