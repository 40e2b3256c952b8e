package ellazo

/**
 * Applies the chosen date criteria to the current request and restarts the search with it.
 */
class RequestDateTask(private val viewModel: ConnectionOverviewViewModel2, private val criteria: DateCriteria) {

    fun run() {
        // The date criteria must be written into the request before current() reads it back, or
        // the search runs with the old date.
        viewModel.requestHolder.modify {
            setDepart(criteria.departure)
            date = criteria.date
        }
        val request: RequestParams2 = viewModel.requestHolder.current()
        val repository: FutureRepository2 = viewModel.repository
        // Clearing first keeps old results from mixing with the new search.
        repository.clear()
        repository.search(request)
    }

}
