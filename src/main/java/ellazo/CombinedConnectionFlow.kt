package ellazo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedConnectionFlow(private val sources: Array<Flow<RequestParams2?>>, private val combiner: ConnectionGroupRepository) : Flow<RequestParams2?> {

    override suspend fun collect(collector: FlowCollector<RequestParams2?>) {
        // combine emits only after every source has emitted once, then again on each change; the
        // result is null when all values are null.
        combine(*sources) { pendingResults -> pendingResults.merge() }.collect(collector)
    }
}

/**
 * The sources' requests as one: the first available request, copied without its request variant.
 */
fun Array<out RequestParams2?>.merge(): RequestParams2? =
    filterNotNull().firstOrNull()?.let { first ->
        RequestParams2(first).apply { requestVariant = null }
    }
