package ellazo

import kotlinx.coroutines.flow.Flow

/**
 * Wraps each item from source as MultiSourceResult.Single, tagged with the request id current at
 * emit time.
 */
class SingleResultsFlow(
    source: SourceResultFlow,
    val requestIds: SingleSourceConnectionRepository
) : Flow<MultiSourceResult.Single> {
    val source: Flow<*> = source

    override suspend fun collect(collector: FlowCollector<MultiSourceResult.Single>) {
        source.collect(SingleResultsCollector(collector, requestIds))
    }
}
