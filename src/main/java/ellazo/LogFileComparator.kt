package ellazo

/**
 * Orders the request logs newest first, by the time their names begin with.
 */
internal class LogFileComparator : Comparator<LogListAdapter.LogFile> {
    override fun compare(a: LogListAdapter.LogFile, b: LogListAdapter.LogFile) = b.timestamp.compareTo(a.timestamp)
}
