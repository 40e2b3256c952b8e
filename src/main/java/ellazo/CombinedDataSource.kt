/*
 * Sends each connection call to the offline or the online source. Neither source is fixed: the
 * choice is made again on every call from the offline switch in AppSettingsHolder, so status,
 * dumps, searches and refreshes all follow the switch's current value.
 */
package ellazo

import de.talnolor.app.AppSettingsHolder
import de.talnolor.data.DataView
import de.talnolor.data.Timestamp

/**
 * The hybrid search mode's connection source (DataSourceFactory): each request goes to the offline
 * source while the user's offline switch is on (AppSettingsHolder.isOfflineActive), otherwise to the
 * online one.
 */
class CombinedDataSource(
    private val online: ConnectionDataSource,
    private val offline: ConnectionDataSource,
) : ConnectionDataSource {

    /**
     * This is read afresh on each access, so switching offline mode between calls changes the
     * target. An earlier or later search then goes to the current source, which may not be the one
     * that produced the list or connection passed in.
     */
    private val source: ConnectionDataSource
        get() = if (AppSettingsHolder.getInstance().isOfflineActive) offline else online

    override fun getStatus(): ConnectionError = source.status

    override fun dumpToFile(mode: DumpMode.DumpKind, filename: String) = source.dumpToFile(mode, filename)

    override suspend fun search(requestParams: RequestParams2): Result<ConnectionList> = source.search(requestParams)

    override suspend fun searchEarlier(connList: ConnectionList): Result<ConnectionList> = source.searchEarlier(connList)

    override suspend fun searchLater(connectionList: ConnectionList): Result<ConnectionList> = source.searchLater(connectionList)

    override suspend fun searchLaterDeparture(requestParams: RequestParams2, connection: Connection, offsetTime: Int, onlyFutureTime: Int): Result<Connection> =
        source.searchLaterDeparture(requestParams, connection, offsetTime, onlyFutureTime)

    override suspend fun searchEarlierArrival(requestParams: RequestParams2, connection: Connection, offsetTime: Int, onlyFutureTime: Int): Result<Connection> =
        source.searchEarlierArrival(requestParams, connection, offsetTime, onlyFutureTime)

    override suspend fun refreshConnection(connection: Connection, beginTime: Timestamp?, second: DataView?): Result<Connection> =
        source.refreshConnection(connection, beginTime, second)
}
