package ellazo

/**
 * Where a station table search stands: running, done with entries, or ended in an error or an empty table.
 */
enum class LoadingStatus { LOADING, SUCCESS, ERROR }
