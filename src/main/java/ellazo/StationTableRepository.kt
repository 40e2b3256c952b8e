package ellazo

import de.talnolor.utils.toFailure

interface StationTableRepository {
    suspend fun scrollDown(list: EntryList, params: RequestParams): Result<EntryList> =
        StationTableDefaults.scrollDown(this, list, params)

    suspend fun loadEntries(params: RequestParams, kind: DumpMode.DumpKind, jq: String): Result<EntryList>
    fun getRequestParams(): MappedPreference<RequestParams>?
    fun validate(params: RequestParams): ConnectionError?

    /**
     * The session of a search that can go online or to the offline timetable; a repository with one
     * source (the server or the kernel) has none.
     */
    fun openSession(): StationTableSession? = null

    object StationTableDefaults {
        @JvmStatic
        suspend fun loadDefault(repository: StationTableRepository, params: RequestParams): Result<EntryList> {
            return repository.loadEntries(params, DumpMode.DumpKind.OFF, "")
        }

        @JvmStatic
        suspend fun scrollDown(repository: StationTableRepository, list: EntryList, params: RequestParams): Result<EntryList> {
            // An empty list has no last entry to continue from, so scrolling fails at once.
            if (list.size == 0) {
                return ConnectionError.ErrorCode.SCROLL_NOT_POSSIBLE.toFailure()
            }
            // A validation error ends the scroll as the failure result. With no error, loading
            // continues.
            var result = repository.validate(params)?.toFailure<EntryList>()
            if (result != null) {
                return result
            }
            // The next page starts from the last entry's departure time, or its arrival time on an
            // arrival board.
            val lastDuration = list[list.size - 1]
            var date = lastDuration.date.withTime(if (list.isDeparture()) lastDuration.stop.departureTime else lastDuration.stop.arrivalTime)

            // Scroll one minute forward from last date
            date.dateTime = date.dateTime.plusSeconds(60)
            // params is changed in place, so the caller's object keeps the shifted date.
            params.date = date

            return repository.loadEntries(params, DumpMode.DumpKind.OFF, "")
        }
    }

}
