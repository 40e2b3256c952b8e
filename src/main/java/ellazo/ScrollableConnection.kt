/*
 * Holds a scrollable connection search result and merges each server response into it.
 * applyResponse turns recognised results into connections keyed by checksum and records per-group
 * sort types, scores and messages. It then rebuilds and time-sorts the list and updates the paging
 * contexts. withSortType and withConnection return this when nothing changes, and otherwise a
 * copy. A MASTERCON-0 connection is never replaced by a non-master one with the same checksum.
 */
package ellazo

import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import de.talnolor.data.TalnolorMessage
import de.talnolor.data.Timestamp
import java.util.EnumMap

class ScrollableConnection(
    query: RequestParams2?,
    connections: MutableList<Connection?>,
    messages: MutableList<TalnolorMessage?>,
    earlierAvailable: Boolean,
    laterAvailable: Boolean,
    metaInfo: Timestamp?,
    extraData: SotConfig?,
    sortType: ConnectionSortType?
) : ConnectionListResponse(query, connections, messages, earlierAvailable, laterAvailable, metaInfo, false, extraData, sortType), TripDataSource {

    /**
     * The connection list itself is handed out as the message containers, so no separate list is
     * built.
     */
    override fun getMessageContainers(): List<MessageContainer2> {
        return connections
    }

    /**
     * Returns this instance when the sort type already matches. Otherwise it sorts a copy made by
     * the copy constructor and returns that.
     */
    fun withSortType(sortType: ConnectionSortType): ConnectionList? {
        if (sortType == this.sortType) {
            return this
        } else {
            val connectionList = ScrollableConnection(this)
            connectionList.sort(sortType)
            return connectionList
        }
    }

    /**
     * Returns null for an unknown checksum or for a master-to-non-master replacement, and this
     * when the stored object is identical. Otherwise the copy swaps the map entry and, by
     * identity, every list slot holding the old object.
     */
    fun withConnection(newConnection: Connection): ConnectionList? {
        val oldConnection = connectionsByChecksum[newConnection.checksum]
        if (oldConnection == null) {
            return null
        } else if (oldConnection === newConnection) {
            return this
        } else if (oldConnection.id == "MASTERCON-0" && newConnection.id != "MASTERCON-0") {
            return null
        } else {
            val scrollableConnection = ScrollableConnection(this)
            scrollableConnection.connectionsByChecksum[newConnection.checksum] = newConnection
            scrollableConnection.connections.replaceAll { if (it === oldConnection) newConnection else it }
            return scrollableConnection
        }
    }

    var laterContext: String? = null
    var earlierContext: String? = null
    /**
     * Maps checksum to connection. applyResponse merges into this map and rebuilds the connection
     * list from its values.
     */
    val connectionsByChecksum = HashMap<String, Connection>()
    val connectionSortTypesByGroup = HashMap<String, MutableMap<ConnectionSortType, Map<String, Long>>>()
    val messagesByGroup = HashMap<String, MutableList<TalnolorMessage>>()
    val groupSortTypes = HashMap<String, ConnectionSortType>()

    /**
     * Reads the group maps at call time, so results added by later responses are visible through
     * the same provider.
     */
    val groupSortTypeProvider = object : ConnectionGroupProvider {
        override fun getSortType(groupId: String): ConnectionSortType? {
            return groupSortTypes[groupId]
        }

        override fun getScoredConnections(groupId: String, sortType: ConnectionSortType): List<ScoredConnection> {
            val connectionsForGroup = connectionSortTypesByGroup[groupId]?.get(sortType)
            return connectionsForGroup?.mapNotNull { (checksum, delay) ->
                val connection = connectionsByChecksum[checksum]
				// The master connection always gets score 0, whatever score was stored. Checksums
				// with no known connection are dropped by mapNotNull.
				connection?.let { ScoredConnection(it, if (it.id == "MASTERCON-0") 0L else delay) }
            } ?: emptyList()
        }

        override fun getMessageList(groupId: String): GroupMessageList {
            return GroupMessageList(this@ScrollableConnection, groupId)
        }
    }

    fun getConnectionGroupProvider(): ConnectionGroupProvider {
        return groupSortTypeProvider
    }

    /**
     * Results of other types are skipped. Each header sets metaInfo, so with several headered
     * results the last one wins.
     */
    fun applyResponse(response: HciResponse, laterContextChanged: Boolean, earlierContextChanged: Boolean) {
        for (entry in response.results) {
            val adapter: ConnectionResultView? = when (val result = entry.res) {
                is TripSearchResult -> TripSearchResultAdapter(result)
                is SearchOnTripResult -> ResultAdapter(result)
                is PartialSearchResult -> ConnectionResultAdapter(result)
                else -> null
            }

            if (adapter != null) {
                adapter.header()?.let { header ->
                    val date = header.date.let(ConfigUtils::parseDate)
                    val time = header.time.let(::parseHour)
                    metaInfo = date.withTime(time)
                }

                // Each scroll context is replaced only when the caller flags a change; otherwise the
                // previous value is kept.
                if (laterContextChanged) {
                    laterContext = adapter.laterContext()
                }
                if (earlierContextChanged) {
                    earlierContext = adapter.earlierContext()
                }

                // Connections are built in the adapter's index order. This matters because the
                // group scores below refer to them by position in talnolorConnections.
                val connectionIndices = adapter.connectionData().indices
                val talnolorConnections = connectionIndices.map { i ->
                    TalnolorConnection(adapter.fromDate(), adapter.toDate(), adapter.connectionData()[i], adapter.common(), adapter.messages())
                }
                // This names the same map, not a copy, so the writes below go straight into
                // connectionsByChecksum.
                val oldConnectionsByChecksum = connectionsByChecksum
                for (connection in talnolorConnections) {
                    val oldConnection = oldConnectionsByChecksum[connection.checksum]
                    // A stored master connection survives a non-master one with the same checksum.
                    // Any other new connection overwrites the old one.
                    if (oldConnection != null && oldConnection.id == "MASTERCON-0" && connection.id != "MASTERCON-0") {
                        continue
                    }
                    oldConnectionsByChecksum[connection.checksum] = connection
                }

                val subscr = adapter.connectionGroupSettings()
                // top-level groups followed by all of their sub groups
                val connectionGroups = subscr?.conGrpL?.let { groups -> groups + groups.flatMap { it.subL } }
                connectionGroups?.forEach { group ->
                    val key = group.grpId
                    groupSortTypes[key] = toSortType(group.initScoringType.toScoringType())

                    // The per-group map is created once and kept, so later responses add to the
                    // scores already stored for that group.
                    val connectionSortTypes = connectionSortTypesByGroup[key] ?: EnumMap<ConnectionSortType, Map<String, Long>>(ConnectionSortType::class.java).also {
                        connectionSortTypesByGroup[key] = it
                    }
                    for (score in group.conScoringL) {
                        val sortType = toSortType(score.type.toScoringType())
                        val connectionsByDelay = connectionSortTypes.getOrPut(sortType) { HashMap() } as MutableMap<String, Long>
                        for (subscore in score.conScoreL) {
                            for (idx in subscore.conRefL) {
                                // conRefL holds positions into this response's connections, and an
                                // index out of range is skipped. For example, index 2 with three
                                // connections scores the third. A later score for the same
                                // checksum and sort type overwrites an earlier one.
                                getOrNull(talnolorConnections, idx.toInt())?.let { connection ->
                                    connectionsByDelay[connection.checksum] = subscore.score
                                }
                            }
                        }
                    }

                    // Messages of the group and of its direct sub groups are appended to the
                    // group's list, which grows with each response.
                    val messagesForGroup = messagesByGroup.getOrPut(key) { ArrayList() }
                    val newMessages = group.msgL + group.subL.flatMap { it.msgL }
                    messagesForGroup.addMessagesWithOffset(newMessages, adapter.common(), true, null)
                }

                // The list is rebuilt from every stored connection, not only this response's, then
                // sorted by time.
                connections.clear()
                connections.addAll(oldConnectionsByChecksum.values)
                sort(ConnectionSortType.TIME_AUTO)
                adapter.messages().let { messages.addMessagesWithOffset(it, adapter.common(), true, null) }
                adapter.extraMessages().let { messages.addMessagesWithOffset(it, adapter.common(), true, null) }
            }
        }

        // Each direction counts as available only while its scroll context is non-null.
        laterAvailable = laterContext != null
        earlierAvailable = earlierContext != null
    }

    /**
     * Copies the contexts and the checksum map, and rebuilds the nested score maps into new
     * HashMaps, so score changes in one instance do not touch the other. The per-group message
     * lists are put in by reference, so both instances share them.
     */
    constructor(other: ScrollableConnection) : this(other.query,
            other.connections,
            other.messages,
            other.earlierAvailable,
            other.laterAvailable,
            other.metaInfo,
            other.extraData,
            other.sortType) {

        laterContext = other.laterContext
        earlierContext = other.earlierContext
        connectionsByChecksum.putAll(other.connectionsByChecksum)
        other.connectionSortTypesByGroup.entries.associateTo(connectionSortTypesByGroup) { (group, scores) ->
            group to HashMap<ConnectionSortType, Map<String, Long>>().apply {
                scores.entries.associateTo(this) { (sortType, delays) ->
                    sortType to HashMap<String, Long>().apply {
                        putAll(delays)
                    }
                }
            }
        }
        messagesByGroup.putAll(other.messagesByGroup)
        groupSortTypes.putAll(other.groupSortTypes)
    }
}

/** Returns the scoring kind as the server names it (DT, AT, TI, ...; CO2 is CO_2); an unknown kind sorts by time. */
private fun String?.toScoringType(): ScoringType =
    ScoringType.values().firstOrNull { it.name.replace("_", "") == this } ?: ScoringType.DT
