/*
 * Runs connection searches for one data source as a state flow of actions. Every public operation
 * swaps in a new Action, and connections() runs only the newest one: transformLatest cancels a
 * still-running predecessor. An action without a stored result first emits a loading result that
 * carries its list, then runs its block. search and refresh start requests. The paging, sorting
 * and update calls build on the current finished list. requestParams is shared: search sets it, a
 * successful search may replace it with the returned query, and clear resets it.
 */
package ellazo

import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

open class SingleSourceConnectionRepository(
    var dataSource: ConnectionDataSource,
    internal val requestVariant: String? = null,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ConnectionSource {

    /**
     * Starts with EMPTY, whose result is preset, so a new collector gets an empty RouteResult at
     * once.
     */
    private val state = MutableStateFlow<Action>(EmptyAction.EMPTY)
    private val autoRequestState = AutoRequestState<RequestParams2> { a, b -> a.equals(b, 128) }
    private val requestParams = MutableStateFlow<RequestParams2?>(null)
    val requestParamsFlow: MutableStateFlow<RequestParams2?> = requestParams

    /**
     * Re-collecting never repeats a finished request, because execute reuses the action's cached
     * result.
     */
    private val connections: Flow<RouteResult> = state.transformLatest { action -> with(action) { execute() } }

    final override fun connections(): Flow<RouteResult> = connections

    fun getAutoRequestState(): AutoRequestState<RequestParams2> = autoRequestState

    final override fun getConnectionsFlow(): Flow<RequestParams2?> = requestParamsFlow

    override fun getConnectionsLiveData(): ObservableValue<RequestParams2>? = null

    override fun refresh() {
        // result stays null while the current action is still running, so a refresh during a load
        // is ignored.
        val prevList = state.value.result
        val oldParams = requestParams.value
        if (prevList != null && oldParams != null) {
            state.value = Request(dataSource, prevList.data) {
                requestConnections(this@SingleSourceConnectionRepository, this, oldParams)
            }
        }
    }

    final override fun clear() {
        // Resetting the params means a later search with the same params is not skipped as a
        // duplicate.
        requestParamsFlow.value = null
        state.value = EmptyAction.EMPTY
    }

    final override fun sortConnections(sortType: ConnectionSortType) {
        applyModification { list ->
            Modification(list, defaultDispatcher, connectionSortJob(sortType))
        }
    }

    final override fun loadEarlier() {
        // Does nothing until a finished result exists.
        val conns = state.value.result?.data ?: return
        if (conns.hasEarlierConnections()) {
            applyModification { list -> Request(dataSource, list) { searchEarlier(list) } }
        }
    }

    final override fun updateConnection(connection: Connection) {
        applyModification { list ->
            Modification(list, defaultDispatcher) { (this as? ScrollableConnection)?.withConnection(connection) ?: this }
        }
    }

    final override fun search(requestParams: RequestParams2) {
        // requests always carry this repository's request variant
        val requestParams = if (requestParams.requestVariant != requestVariant) {
            RequestParams2(requestParams).apply { requestVariant = this@SingleSourceConnectionRepository.requestVariant }
        } else requestParams

        // A repeated search is skipped. The stored value may be the query the data source returned
        // rather than what the caller passed.
        if (requestParams.equals(this.requestParams.value, 128)) {
            return
        }
        this.requestParams.value = requestParams
        // A null holder means the loading emission carries no old list.
        state.value = Request(dataSource, null) {
            requestConnections(this@SingleSourceConnectionRepository, this, requestParams)
        }
    }

    final override fun loadLater() {
        val conns = state.value.result?.data ?: return
        if (conns.hasLaterConnections()) {
            applyModification { list -> Request(dataSource, list) { searchLater(list) } }
        }
    }

    /**
     * Modify the connections
     */
    fun applyModification(modification: (ConnectionList) -> Action) {
        // Without a finished result the modification is dropped. This covers any result still in
        // flight.
        val conns = state.value.result?.data ?: return
        state.value = modification(conns)
    }

    open class Action(
        val connectionHolder: ConnectionList? = null,
        var result: RouteResult? = null,
        val block: (suspend () -> RouteResult) = { result!! }
    ) {
        private val runner = ControlledRunner<RouteResult>()

        /**
         * Emits the stored result, or a loading state followed by the result of the block.
         */
        suspend fun FlowCollector<RouteResult>.execute() {
            // A cached result is emitted directly. Otherwise the block runs after the loading
            // emission.
            val newState = result ?: run {
                emit(RouteResult(true, connectionHolder))
                runner.joinPreviousOrRun {
                    block().also {
                        // Caching here lets applyModification and later collectors see this
                        // action's outcome.
                        result = it
                    }
                }
            }
            emit(newState)
        }
    }

    class EmptyAction : Action(result = RouteResult()) {
        companion object {
            val EMPTY = EmptyAction()
        }
    }

    class Modification(
        connectionHolder: ConnectionList,
        defaultDispatcher: CoroutineDispatcher,
        block: suspend ConnectionList.() -> ConnectionList,
    ) : Action(connectionHolder, block = {
        withContext(defaultDispatcher) {
            RouteResult(data = connectionHolder.block(), state = RouteResult.CompletionState.COMPLETE)
        }
    })

    class Request(
        dataSource: ConnectionDataSource,
        connectionHolder: ConnectionList?,
        block: suspend ConnectionDataSource.() -> Result<ConnectionList>,
    ) : Action(connectionHolder, block = {
        dataSource.block().fold(
            onSuccess = { RouteResult(data = it, state = RouteResult.CompletionState.COMPLETE) },
            onFailure = {
                RouteResult(data = connectionHolder, error = Event(it), state = RouteResult.CompletionState.COMPLETE)
            },
        )
    })

    companion object {
        @JvmStatic
        suspend fun requestConnections(store: SingleSourceConnectionRepository, source: ConnectionDataSource, params: RequestParams2): Result<ConnectionList> {
            val result = source.search(params)
            // On success the stored params take the query the result reports, so the duplicate
            // check in search compares against it.
            result.getOrNull()?.query?.let { requestParams ->
                store.requestParams.value = requestParams
            }
            return result
        }

        @JvmStatic
        suspend fun loadConnectionDetails(store: SingleSourceConnectionRepository, connection: Connection): Result<Connection> {
            val result = store.dataSource.refreshConnection(connection, null, null)
            // A successful refresh is applied through updateConnection, which changes state only
            // if a finished list exists. A failure is just returned.
            result.getOrNull()?.let { detailsConnection ->
                store.updateConnection(detailsConnection)
            }
            return result
        }
    }
}
