package ellazo

/**
 * Partial search step of the connection details: asks the data source in the mode chosen by [preferOnline].
 */
suspend fun ConnectionDataSource.partialSearch(offset: Int, limit: Int, profile: Connection, request: RequestParams2, preferOnline: Boolean) = if (preferOnline)
    partialSearchOnlineFirst(
        request, profile, offset, limit
    )
else
    partialSearchOfflineFirst(request, profile, offset, limit)
