package ellazo

import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import kotlin.Unit

/**
 * Combines several single-source repositories into one connection source. Commands are forwarded
 * only to repositories whose request variant appears in the configuration's request ids.
 */
class ConnectionGroupRepository(val configuration: ConnectionGroupConfiguration, singleRepositories: ArrayList<SingleSourceConnectionRepository>) : ConnectionSource {
    val singleRepositories: List<SingleSourceConnectionRepository> = singleRepositories
    val dispatcher: CoroutineScope2 = ProductClassFilter.DEFAULT_PRODUCT_CLASS
    val requestRepositories: ArrayList<SingleResultsFlow> = ArrayList<SingleResultsFlow>(CollectionSizeUtils.collectionSizeOrDefault(singleRepositories, 10)).also { acc -> singleRepositories.forEach { acc.add(SingleResultsFlow(it.requestRepositoryGroup, it)) } }
    val sortTypeState: MutableStateFlowRef = StateFlows.mutableStateFlow(null)
    val connectionFlow: CombinedConnectionFlow = CombinedConnectionFlow(CollectionUtils.toListOrNull(singleRepositories.map { it.requestParamsFlow }).toTypedArray(), this)
    val stateFlow: ConnectionStateFlow = ConnectionStateFlow(
        MultiSourceCombine(CollectionUtils.toListOrNull(requestRepositories).toTypedArray(), this),
        sortTypeState,
        ConnectionSortCollector(this, null)
    )

    companion object {
        // Sorts the connections of the result on the dispatcher if another sort type is requested
        @JvmStatic
        suspend fun sortResult(repository: ConnectionGroupRepository, result: RouteResult, sortType: ConnectionSortType?): RouteResult {
            val connections = result.connections ?: return result
            // Sorting is skipped when no sort type is given or the connections already have it.
            // The task runs on the dispatcher, and a null result keeps the original.
            val unsorted = connections.takeIf { sortType != null && sortType != it.sortType } ?: return result
            return CoroutineContexts.withContext(repository.dispatcher, SortConnectionsTask(result, unsorted, sortType, null)) ?: result
        }
    }

    override fun getAlternativesLiveData(): DataFlow<RouteResult> = stateFlow as DataFlow<RouteResult>

    override val requestParamsFlow: DataFlow<RequestParams2>
        get() = connectionFlow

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

    override fun setSortType(sortType: ConnectionSortType) {
        sortTypeState.value = sortType
    }

    override fun loadMore() {
        // Loading more is delegated to each repository's loadMore.
        forAllRequestIds(StopRequestAction)
    }

    override fun setFilter(connection: Connection) {
        // Filters go to all repositories, not just the configured request ids.
        singleRepositories.forEach { it.setFilter(connection) }
    }

    override fun select(requestParams: RequestParams2) {
        forAllRequestIds { repository, requestId ->
            repository.select(RequestParams2(requestParams).apply { setRequestVariant(requestId) })
        }
    }

    override fun reload() {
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
        override fun invoke(source: ConnectionSource, requestId: String) = source.reload()
    }

    object StopRequestAction : Function2<ConnectionSource, String, Unit> {
        override fun invoke(source: ConnectionSource, requestId: String) = source.loadMore()
    }
}
