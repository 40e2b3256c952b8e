package ellazo

import de.talnolor.data.TalnolorDataTypes

class ConnectionsCollector(val repository: ConnectionGroupRepository) :
    suspend (RouteResult, TalnolorDataTypes.ConnectionSortType) -> Any? {
    /**
     * Passes both arguments to repository.sortConnections and returns its result unchanged.
     */
    override suspend operator fun invoke(
        connections: RouteResult,
        sortType: TalnolorDataTypes.ConnectionSortType,
    ): Any? =
        repository.sortConnections(connections, sortType)
}
