/*
 * Holds the state of an event map screen. Setting a date requests event locations for the whole
 * world, and the first successful location result becomes a grouped list filtered by the selected
 * event id. LiveData exposes that list, its entries, a loading flag, one-shot signals and an
 * error. The error also reports an empty response whenever the entries are null or empty.
 */
package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import de.talnolor.data.Timestamp
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import de.talnolor.utils.toRequestError
import kotlin.Unit

class EventViewModel(application: Application) : AndroidViewModel(application) {

    internal val loadRunner = ControlledRunner<Unit>()
    private val eventLiveData = MutableLiveData<GroupedLocationProvider?>()
    /**
     * Null whenever no provider is loaded, including while a request runs.
     */
    val eventNames = eventLiveData.map { it?.entries }
    val mapData: LiveData<GroupedLocationProvider?> = eventLiveData
    val eventSignal = MutableLiveData<Event<Unit>>()
    val loading = MutableLiveData(true)

    private val requestError = MutableLiveData<ConnectionError?>()
    /**
     * Combines the request error with the entries through ErrorMerger below.
     */
    val requestErrorState: LiveData<ConnectionError?> = multiMapLiveData(requestError, eventNames, ErrorMerger)

    val eventDate = MutableLiveData<Timestamp>()

    /**
     * Read when a load finishes and by refreshFilteredEventList; setting it alone does not
     * refilter the shown list.
     */
    var selectedEventId: String? = null

    /** A failed request, once, for the screen's error message. */
    val errorState = MutableLiveData<Event<ConnectionError>>()

    /** Sets the date and loads its events; a newer date cancels a request still running. */
    fun setEventDate(date: Timestamp) {
        eventDate.value = date
        viewModelScope.launch { EventDateUpdater(this@EventViewModel, date).update() }
    }

    /** Applies [selectedEventId] to the loaded events, so the list shows only that group. */
    fun refreshFilteredEventList() {
        val events = eventLiveData.value ?: return
        events.setGroupId(selectedEventId)
        // Reassigning the same mutated object still notifies observers, since LiveData dispatches
        // every set.
        eventLiveData.value = events
    }

    // Loads the events for the given date and publishes the result, an error or the loading state.
    suspend fun requestEvents(date: Timestamp) {
        loading.value = true
        try {
            // Clears the old events and error first, so observers see no stale data while the
            // request runs.
            eventLiveData.value = null
            requestError.value = null
            eventLiveData.value = loadEvents(date)
            eventSignal.setEvent()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            requestError.value = e.toRequestError()
            // The non-null assertion relies on the error set just above.
            errorState.setEvent(requestError.value!!)
        } finally {
            // Runs on success, failure and cancellation alike.
            loading.value = false
        }
    }

    private suspend fun loadEvents(date: Timestamp): GroupedLocationProvider? {
        val resourceRequest = HciClientConfig.createLocationHandler(getApplication())
        // Bounding box covering the whole world
        val rect = GeoRect2(HciLocationFloorInfo(-180000000, -90000000, 0), HciLocationFloorInfo(180000000, 90000000, 0))
        val formattedDate = date.toDateString()
        val eventRequest = EventLocGeoPosRequest().apply {
            this.rect = rect
            this.date = formattedDate
        }
        val request = resourceRequest.createRequest(
            eventRequest,
            HciServiceMethod.EVENT_LOC_GEO_POS
        )

        val communicator = HciCommunicator(getApplication())
        val response = communicator.executeRequest(request)

        // Keeps frames with an OK code and takes the first LocationQuery result. If there is none,
        // null is published and ErrorMerger reports an empty response.
        return response.frames.filter {
            it.err == ErrorCode.OK
        }.map {
            it.res
        }.filterIsInstance<LocationQuery>().firstOrNull()?.let {
            GroupedLocationList(it).apply {
                setGroupId(selectedEventId)
            }
        }

    }

    /**
     * A request error always wins. Otherwise, null or empty entries yield RESPONSE_EMPTY, e.g. no
     * error with an empty list gives RESPONSE_EMPTY, and a non-empty list yields null.
     */
    private object ErrorMerger : (ConnectionError?, List<Any?>?) -> ConnectionError? {
        override fun invoke(error: ConnectionError?, result: List<Any?>?): ConnectionError? {
            return when {
                error != null -> error
                result.isNullOrEmpty() -> ConnectionError(
                    ConnectionError.ErrorCode.RESPONSE_EMPTY, "", null
                )

                else -> null
            }
        }
    }
}
