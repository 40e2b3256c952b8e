package ellazo

import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.utils.livedata.Event
import kotlin.Unit

/**
 * The kids' dial asks for a route from [start] to [destination], leaving now, with the kids' options: the request is held by
 * the view model and handed to the screen for its validation (selectionChanges); the dial goes back
 * to rest (refreshSignal).
 */
class RouteRequestTask(
    private val viewModel: DialRequestViewModel,
    private val start: Location,
    private val destination: Location
) {
    fun run() {
        // the kids' options (KidsConnectionOptions) with this trip, departing now
        val params = KidsConnectionRequestStorage.get().also {
            it.start = start
            it.target = destination
            it.date = Timestamp()
            it.isDepart = true
        }
        viewModel.requestParamsHolder.value = params
        viewModel.selectionChanges.value = Event(params)
        viewModel.refreshSignal.value = Event(Unit)
    }
}
