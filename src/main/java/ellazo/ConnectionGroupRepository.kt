package ellazo

import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import kotlin.Unit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

/**
 * Combines several single-source repositories into one connection source. Commands are forwarded
 * only to repositories whose request variant appears in the configuration's request ids.
 */
class ConnectionGroupRepository(val configuration: ConnectionGroupConfiguration, singleRepositories: List<SingleSourceConnectionRepository>) : ConnectionSource {
    val singleRepositories: List<SingleSourceConnectionRepository> = singleRepositories
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
    val requestRepositories: ArrayList<SingleResultsFlow> = ArrayList<SingleResultsFlow>(singleRepositories.size).also { acc -> singleRepositories.forEach { acc.add(SingleResultsFlow(it.connections(), it)) } }
    val sortTypeState = MutableStateFlow<ConnectionSortType?>(null)
    val connectionFlow: CombinedConnectionFlow = CombinedConnectionFlow(singleRepositories.map { it.requestParamsFlow }.toTypedArray(), this)
    val stateFlow: Flow<RouteResult> = combine(
        MultiSourceCombine(requestRepositories.toTypedArray<Flow<SourceResult>>(), this),
        sortTypeState,
        ConnectionsCollector(this)
    )

    /** Latest result of one single-source repository, under its request variant. */
    class SourceResult(val requestId: String, val result: RouteResult)

    companion object {
        // Sorts the connections of the result on the dispatcher if another sort type is requested
        @JvmStatic
        suspend fun sortResult(repository: ConnectionGroupRepository, result: RouteResult, sortType: ConnectionSortType?): RouteResult {
            val connections = result.data ?: return result
            // Sorting is skipped when no sort type is given or the connections already have it.
            // The task runs on the dispatcher.
            val unsorted = connections.takeIf { sortType != null && sortType != it.sortType } ?: return result
            return withContext(repository.dispatcher) {
                RouteResult(result.loading, unsorted.sortedBy(sortType!!), result.error, result.state)
            }
        }
    }

    /**
     * One result from the latest result of every source: only sources whose request id the
     * configuration names count for loading, state and error; the connections of all sources
     * are merged.
     */
    fun mergeResults(results: Array<SourceResult>): RouteResult {
        val matching = results.filter { configuration.requestIds.contains(it.requestId) }.map { it.result }
        // Loading if any matching source is still loading; an empty selection is not loading.
        val loading = matching.any { it.loading }
        // PASSIVE only when no source matched; otherwise one INCOMPLETE source makes the whole
        // result INCOMPLETE.
        val state = when {
            matching.isEmpty() -> RouteResult.CompletionState.PASSIVE
            matching.any { it.state == RouteResult.CompletionState.INCOMPLETE } -> RouteResult.CompletionState.INCOMPLETE
            else -> RouteResult.CompletionState.COMPLETE
        }
        // While any source is loading no error is reported; afterwards the first error in source
        // order is used, and only if no source finished without error.
        val error = if (!loading && matching.none { it.error == null }) matching.firstNotNullOfOrNull { it.error } else null
        // Unlike the steps above, this runs over all results, including ones not matching the
        // current request ids. No merged list is built when no source has connections.
        val lists = results.mapNotNull { source -> source.result.data?.let { source.requestId to it } }.toMap().takeIf { it.isNotEmpty() }
        val merged = lists?.let {
            // Request params are shared only when every source reports the same params; the copy
            // describes the merged list, so its request variant is cleared.
            val common = it.values.mapNotNull { list -> list.query }.distinct().singleOrNull()
            MergedConnectionList(common?.let { params -> RequestParams2(params).apply { requestVariant = null } }, configuration, it)
        }
        // The sort type is set only once, from the first merge.
        if (sortTypeState.value == null) {
            sortTypeState.value = merged?.sortType
        }
        return RouteResult(loading, merged, error, state)
    }

    override fun connections(): Flow<RouteResult> = stateFlow

    override fun getConnectionsFlow(): Flow<RequestParams2?> = connectionFlow

    override fun getConnectionsLiveData(): ObservableValue<RequestParams2> {
        // This source offers no connections observable, and any call throws.
        throw NullPointerException()
    }

    fun forAllRequestIds(action: Function2<ConnectionSource, String, Unit>) {
        // Request ids with no matching repository are skipped. If several repositories share a
        // variant, only the first gets the action.
        configuration.requestIds.forEach { requestId ->
            val repository = singleRepositories.find { it.requestVariant == requestId }
            repository?.let { action.invoke(it, requestId) }
        }
    }

    override fun refresh() {
        forAllRequestIds(RefreshRequestAction)
    }

    override fun clear() {
        // Resetting the sort type first means later results are no longer re-sorted.
        sortTypeState.value = null
        forAllRequestIds(ClearRequestAction)
    }

    override fun sortConnections(sortType: ConnectionSortType) {
        sortTypeState.value = sortType
    }

    override fun loadLater() {
        // Loading later connections is delegated to each repository's loadLater.
        forAllRequestIds(StopRequestAction)
    }

    override fun updateConnection(connection: Connection) {
        // Updates go to all repositories, not just the configured request ids.
        singleRepositories.forEach { it.updateConnection(connection) }
    }

    override fun search(requestParams: RequestParams2) {
        forAllRequestIds { repository, requestId ->
            repository.search(RequestParams2(requestParams).apply { setRequestVariant(requestId) })
        }
    }

    override fun loadEarlier() {
        forAllRequestIds(RestartRequestAction)
    }

    class RequestResult(val requestId: String, val result: RouteResult)

    object RefreshRequestAction : Function2<ConnectionSource, String, Unit> {
        override fun invoke(source: ConnectionSource, requestId: String) = source.refresh()
    }

    object ClearRequestAction : Function2<ConnectionSource, String, Unit> {
        override fun invoke(source: ConnectionSource, requestId: String) = source.clear()
    }

    object RestartRequestAction : Function2<ConnectionSource, String, Unit> {
        override fun invoke(source: ConnectionSource, requestId: String) = source.loadEarlier()
    }

    object StopRequestAction : Function2<ConnectionSource, String, Unit> {
        override fun invoke(source: ConnectionSource, requestId: String) = source.loadLater()
    }
}
