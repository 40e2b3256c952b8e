package ellazo

import de.talnolor.data.TalnolorMessage
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import de.talnolor.utils.connections
import de.talnolor.utils.messages

/**
 * The connections of a group's single-source results as one list (ConnectionGroupRepository's
 * merge): the lists by request id, in the order of the configuration's request ids, then any
 * others. Earlier or later connections can be fetched when one source can, the list is complete
 * when every source is, and it takes the first list's sort order (re-sorted in that order when
 * it joins several lists).
 */
class MergedConnectionList private constructor(
    query: RequestParams2?,
    val configuration: ConnectionGroupConfiguration,
    val lists: Map<String, ConnectionList>,
    ordered: List<ConnectionList>,
) : ConnectionListResponse(
    query,
    ordered.flatMap { it.connections() },
    ordered.flatMap { list -> list.messages().filterNotNull<TalnolorMessage>() },
    lists.values.any { it.hasEarlierConnections() },
    lists.values.any { it.hasLaterConnections() },
    ordered.firstNotNullOfOrNull { it.metaInfo },
    lists.values.all { it.isComplete },
    ordered.firstNotNullOfOrNull { it.extraData },
    ordered.firstNotNullOfOrNull { it.sortType },
) {
    constructor(query: RequestParams2?, configuration: ConnectionGroupConfiguration, lists: Map<String, ConnectionList>) :
        this(query, configuration, lists, ordered(configuration, lists))

    init {
        if (lists.size > 1 && sortType != null) {
            sort(sortType)
        }
    }

    /** Returns the request id of the source list that holds the connection. */
    override fun getSubscriptionContext(connection: Connection): String? =
        lists.entries.firstOrNull { (_, list) -> list.connections().contains(connection) }?.key
            ?: super.getSubscriptionContext(connection)

    private companion object {
        fun ordered(configuration: ConnectionGroupConfiguration, lists: Map<String, ConnectionList>): List<ConnectionList> =
            configuration.requestIds.mapNotNull { lists[it] } + lists.filterKeys { it !in configuration.requestIds }.values
    }
}
