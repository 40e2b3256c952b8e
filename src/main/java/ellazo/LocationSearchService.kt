/*
 * Searches locations through the repository for all of the given request parameters and reports
 * the outcome to registered LocationSearchListener instances. Each search runs in GlobalScope
 * through the shared runner, which cancel also uses. Results are delivered on the main dispatcher
 * through a ResultNotifier that fans each callback out to the listeners.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.toRequestError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Service to search for Locations.
 */
class LocationSearchService(val repo: LocationRepository, vararg val requestParams: LocationRequestParams) : Observable<LocationSearchListener>(), Observable.Listener {

    /**
     * Shared by cancel and every call to searchDeprecated, so both act on the same search state.
     */
    val runner = ControlledRunner<Result<List<Location>>>()

    /**
     * Cancels the running search.
     */
    fun cancel() {
        runner.cancel()
    }

    /**
     * Starts the search and notifies the registered listeners on the main thread.
     */
    fun searchDeprecated() {
        GlobalScope.launch {
            val notifier = ResultNotifier()
            try {
                // The repository call yields a Result, which is folded into either a success
                // callback or an error callback.
                runner.cancelPreviousThenRun {
                    repo.searchAll(*requestParams)
                }.fold(
                    onSuccess = { locations ->
                        withContext(Dispatchers.Main) {
                            notifier.onLocationsFound(locations)
                            // onComplete follows only a successful search. A failure reports
                            // onError alone.
                            notifier.onComplete()
                        }
                    },
                    onFailure = { failure ->
                        withContext(Dispatchers.Main) {
                            val error = failure.toRequestError()
                            notifier.onError(error)
                        }
                    }
                )
            }
            catch (e: CancellationException) {
                withContext(Dispatchers.Main) {
                    notifier.onCancel()
                }
            }
        }
    }

    /**
     * Forwards found locations to all registered listeners.
     */
    inner class ResultNotifier : Notifier(), LocationSearchListener {
        override fun onLocationsFound(locations: List<Location>) {
            // The same list instance is passed to each listener in iteration order.
            for (listener in listeners) {
                listener.onLocationsFound(locations)
            }
        }
    }

}
