package ellazo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedConnectionFlow(private val sources: Array<Flow<RequestParams2?>>, private val combiner: ConnectionGroupRepository) : Flow<RequestParams2?> {

    override suspend fun collect(collector: FlowCollector<RequestParams2?>) {
        // combine emits only after every source has emitted once, then again on each change; the
        // result is null when all values are null.
        combine(*sources) { pendingResults ->
            // the first available result is copied without its request variant
            pendingResults.toList().filterNotNull().firstOrNull()?.let { first ->
                RequestParams2(first).apply { requestVariant = null }
            }
        }.collect(collector)
    }
}
