/*
 * Runs a train search for a request on the view model. search() cancels any earlier run through
 * matchRunner and then starts a TrainSearchTask. The task holds loadingState true while it
 * refreshes the connection's reload flag and publishes the search matches.
 */
package ellazo

import de.talnolor.utils.livedata.setEvent

class TrainSearchCoroutine(
    val viewModel: TrainSearchViewModel,
    val request: JourneyGeoRequest,
    val forceReload: Boolean
) {

    class TrainSearchTask(
        val viewModel: TrainSearchViewModel,
        val request: JourneyGeoRequest,
        val forceReload: Boolean
    ) {

        suspend operator fun invoke() {
            viewModel.loadingState.value = true
            try {
                val connection = viewModel.dataSource.getPages()
                connection?.apply {
                    markReload(forceReload || isExpired(null))
                    // The completion event fires only when the reload comes from expiry, not when
                    // forceReload caused it.
                    if (isReload() && !forceReload) {
                        viewModel.completionEvent.setEvent()
                    }
                    viewModel.busyState.value = isReload()
                }
                val matches = viewModel.dataSource.search(request)
                viewModel.matchesState.value = matches
                val list = matches.getOrNull()
                // Exactly one match is selected automatically, while zero or several matches only
                // update matchesState.
                if (list != null && list.size == 1) {
                    viewModel.selectedJourneyEvent.setEvent(list.first())
                }
            } finally {
                // Resets loading even when getPages or search throws, or when the coroutine is
                // cancelled.
                viewModel.loadingState.value = false
            }
        }


    }

    suspend fun search() {
        viewModel.matchRunner.cancelPreviousThenRun {
            TrainSearchTask(viewModel, request, forceReload)()
        }
    }

}
