package ellazo

/**
 * The entries of a station table that the product selection lets through, and whether their times
 * need a day mark (some entry is not on the requested day) and whether any entry has a time at all.
 */
interface StationTableSubset {
    val stationTable: EntryList
    val entries: List<ListEntry>
    val showTimes: Boolean
    val hasTimedEntry: Boolean
}

class DefaultStationTableSubset(
    override val stationTable: EntryList,
    override val entries: List<ListEntry>,
    override val showTimes: Boolean,
    override val hasTimedEntry: Boolean
) : StationTableSubset
