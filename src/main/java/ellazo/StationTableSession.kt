package ellazo

/**
 * A station table search that can go to the server or to the offline timetable: whether the next
 * search stays offline, and which of the two can serve a request.
 */
interface StationTableSession {
    var isOfflineOnly: Boolean
    val isOfflineAvailable: Boolean

    fun isOnlineAvailable(params: RequestParams): Boolean

    fun hasOfflineData(params: RequestParams): Boolean
}
