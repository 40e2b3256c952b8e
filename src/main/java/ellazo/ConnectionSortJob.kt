package ellazo

import de.talnolor.data.TalnolorDataTypes.ConnectionSortType

/**
 * Returns a suspendable receiver lambda so the sort can run later as a job on any connection list.
 */
fun connectionSortJob(sortType: ConnectionSortType): suspend ConnectionList.() -> ConnectionList = {
    sortedBy(sortType)
}

/**
 * A copy of the list in the order of the sort type; the list itself when it already has that order
 * or is of a kind that cannot be re-sorted.
 */
fun ConnectionList.sortedBy(sortType: ConnectionSortType): ConnectionList = when (this) {
    is ScrollableConnection -> withSortType(sortType) ?: this
    is ConnectionListResponse -> if (sortType == this.sortType) this else ConnectionListResponse(this).also { it.sort(sortType) }
    else -> this
}
