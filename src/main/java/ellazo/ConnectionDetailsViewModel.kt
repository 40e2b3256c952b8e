/*
 * Runs connection requests against an HciConnectionDataSource and publishes what they return
 * through LiveData. Each request is launched in viewModelScope and goes through one shared
 * ControlledRunner. While it runs, the progress flag chosen by the caller is true. Its Result is
 * then posted as a result event or an error event, and a successful connection is also kept in
 * messagesState. partialSearch is one such request and uses loadingState as its flag.
 */
package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.launch
import kotlin.Unit

class ConnectionDetailsViewModel(application: Application
) : AndroidViewModel(application) {

    val resultEvent = MutableLiveData<Event<Connection>>(null)
    val result: LiveData<Event<Connection>> = resultEvent
    val errorEvent = MutableLiveData<Event<Throwable>>(null)
    val error: LiveData<Event<Throwable>> = errorEvent
    val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState
    val refreshingState = MutableLiveData(false)
    val refreshing: LiveData<Boolean> = refreshingState
    /** Last connection a request gave, whose messages the details' message lists show. */
    val messagesState = MutableLiveData<Connection?>(null)
    val messages: LiveData<Connection?> = messagesState
    private val dataSource = HciConnectionDataSource(application)
    private val runner = ControlledRunner<Unit>()

    /**
     * progress is the flag this call toggles, so loadingState and refreshingState can mark
     * different kinds of request; requestBlock runs with dataSource as its receiver.
     */
    fun request(progress: MutableLiveData<Boolean>, requestBlock: suspend ConnectionDataSource.() -> Result<Connection>) {
        viewModelScope.launch {
            runner.cancelPreviousThenRun {
                progress.value = true
                val result = requestBlock(dataSource)
                result.fold(resultEvent::setEvent, errorEvent::setEvent)
                // Only a success replaces messagesState, so after a failure the previous
                // connection's messages stay in place.
                result.onSuccess { messagesState.value = it }
                progress.value = false
            }
        }
    }

    /**
     * The partial search of a section (the details' partial search dialog): connections leaving the
     * section at [offset] [duration] minutes earlier (arriving earlier) or later, as the result.
     */
    fun partialSearch(connection: Connection, offset: Int, duration: Int, requestParams: RequestParams2?, earlier: Boolean) =
        request(loadingState) {
            // Params passed in win; otherwise they are rebuilt from the connection's
            // reconstructionKey.
            val params = requestParams ?: RequestParams2.getRequestParamsFromReconstruction(connection.reconstructionKey)
            if (earlier) searchEarlierArrival(params, connection, offset, duration)
            else searchLaterDeparture(params, connection, offset, duration)
        }
}
