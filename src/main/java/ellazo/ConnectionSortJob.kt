package ellazo

import de.talnolor.data.TalnolorDataTypes.ConnectionSortType

/**
 * Returns a suspendable receiver lambda so the sort can run later as a job on any connection list.
 */
fun connectionSortJob(sortType: ConnectionSortType): suspend ConnectionList.() -> ConnectionList = {
    sortedBy(sortType)
}
