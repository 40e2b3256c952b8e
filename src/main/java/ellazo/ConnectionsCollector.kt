/*
 * Suspend function object that sorts a route result by an optional sort type.
 */
package ellazo

import de.talnolor.data.TalnolorDataTypes

/**
 * A null sortType is handed on unchanged; what it means is left to sortResult.
 */
class ConnectionsCollector(val repository: ConnectionGroupRepository) :
    suspend (RouteResult, TalnolorDataTypes.ConnectionSortType?) -> RouteResult {
    /**
     * Passes both arguments to ConnectionGroupRepository.sortResult and returns its result unchanged.
     */
    override suspend operator fun invoke(
        connections: RouteResult,
        sortType: TalnolorDataTypes.ConnectionSortType?,
    ): RouteResult =
        ConnectionGroupRepository.sortResult(repository, connections, sortType)
}
