package ellazo

/** Fetches more results for the current data, cancelling any run that is still in progress. */
internal suspend fun StationTableFacade.scrollDown()  = searchRunner.cancelPreviousThenRun {
    // When no results are loaded yet, nothing is fetched and processResult is not called.
    mutableResults.value?.also { currentData ->
        val newData = repository.scrollDown(currentData, requestParams)
        processResult(newData)
    }
}
