package ellazo

import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * A search answer's frame as a connection list reads it (ScrollableConnection.applyResponse): the
 * trip search, search on trip and partial search answers hold the same parts under the same
 * names, each adapter hands them on.
 */
interface ConnectionResultView {
    /** When the server planned the answer, or null when it does not say. */
    fun header(): ResultHeader?
    /** Returns the context that scrolls to later connections (outCtxScrF). */
    fun laterContext(): String?
    /** Returns the context that scrolls to earlier connections (outCtxScrB). */
    fun earlierContext(): String?
    fun connectionData(): List<ConnectionData>
    /** Returns the first and last day of the timetable period (fpB, fpE). */
    fun fromDate(): String?
    fun toDate(): String?
    fun common(): CommonData
    /** Returns the answer's messages for all its connections, and those for the way back. */
    fun messages(): List<HciInfoTextRef>
    fun extraMessages(): List<HciInfoTextRef>
    /** Returns the connection groups with their scorings. */
    fun connectionGroupSettings(): ConnectionScoreGroupSettings?
}

/** Planning time of an answer as a day (yyyyMMdd) and a time (HHmmss). */
class ResultHeader(val date: String, val time: String) {
    companion object {
        private val DAY = DateTimeFormatter.ofPattern("yyyyMMdd")
        private val TIME = DateTimeFormatter.ofPattern("HHmmss")

        /** Returns the header of an answer planned at [planrtTS] (seconds since 1970), null without one. */
        fun of(planrtTS: String?): ResultHeader? = planrtTS?.toLongOrNull()?.let {
            val time = Instant.ofEpochSecond(it).atZone(ZoneId.systemDefault())
            ResultHeader(DAY.format(time), TIME.format(time))
        }
    }
}

class TripSearchResultAdapter(private val result: TripSearchResult) : ConnectionResultView {
    override fun header() = ResultHeader.of(result.planrtTS)
    override fun laterContext() = result.outCtxScrF
    override fun earlierContext() = result.outCtxScrB
    override fun connectionData() = result.outConL
    override fun fromDate() = result.fpB
    override fun toDate() = result.fpE
    override fun common() = result.common ?: CommonData()
    override fun messages() = result.outGlobMsgL
    override fun extraMessages() = result.retGlobMsgL
    override fun connectionGroupSettings() = result.outConGrpSettings
}

class ResultAdapter(private val result: SearchOnTripResult) : ConnectionResultView {
    override fun header() = ResultHeader.of(result.planrtTS)
    override fun laterContext() = result.outCtxScrF
    override fun earlierContext() = result.outCtxScrB
    override fun connectionData() = result.outConL
    override fun fromDate() = result.fpB
    override fun toDate() = result.fpE
    override fun common() = result.common ?: CommonData()
    override fun messages() = result.outGlobMsgL
    override fun extraMessages() = result.retGlobMsgL
    override fun connectionGroupSettings() = result.outConGrpSettings
}

internal class ConnectionResultAdapter(private val result: PartialSearchResult) : ConnectionResultView {
    override fun header() = ResultHeader.of(result.planrtTS)
    override fun laterContext() = result.outCtxScrF
    override fun earlierContext() = result.outCtxScrB
    override fun connectionData() = result.outConL
    override fun fromDate() = result.fpB
    override fun toDate() = result.fpE
    override fun common() = result.common ?: CommonData()
    override fun messages() = result.outGlobMsgL
    override fun extraMessages() = result.retGlobMsgL
    override fun connectionGroupSettings() = result.outConGrpSettings
}

class ScoredConnection(val connection: Connection, val score: Long)

/** Connection groups of a list: each group's sort type, its connections as scored by a sort type, its messages. */
interface ConnectionGroupProvider {
    fun getSortType(groupId: String): ConnectionSortType?
    fun getScoredConnections(groupId: String, sortType: ConnectionSortType): List<ScoredConnection>
    fun getMessageList(groupId: String): GroupMessageList
}
