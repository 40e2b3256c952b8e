package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.data.Journey
import de.talnolor.data.MatchingJourney
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import kotlinx.coroutines.launch
import kotlin.Unit

/**
 * The train search's results ([TrainSearchOverviewFragment]): the journeys that match a request, as
 * [TrainSearchCoroutine] finds them through the journey repository; a single match is opened at once.
 */
class TrainSearchViewModel(application: Application) : AndroidViewModel(application) {

    val dataSource: JourneyRepository = JourneyServiceFactory.create(application)

    /** Runs one search at a time. */
    val matchRunner = ControlledRunner<Unit>()

    val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState

    /** True while an earlier request is being reloaded. */
    val busyState = MutableLiveData(false)

    val matchesState = MutableLiveData<Result<List<MatchingJourney>>>()
    val searchResult: LiveData<Result<List<MatchingJourney>>> = matchesState

    /** Match to open (the only one found). */
    val selectedJourneyEvent = MutableLiveData<Event<MatchingJourney>>()
    val openJourneyEvent: LiveData<Event<Journey>> = selectedJourneyEvent.map { Event(it.peek().journey) }

    /** The earlier request has expired: the results screen closes. */
    val completionEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = completionEvent

    /** Whether the search was asked for offline. */
    val offline = MutableLiveData(false)

    /** True until the first search: a recreated screen does not search again. */
    var searchPending = true
        private set

    fun search(request: JourneyGeoRequest, offline: Boolean) {
        searchPending = false
        this.offline.value = offline
        viewModelScope.launch {
            TrainSearchCoroutine(this@TrainSearchViewModel, request, false).search()
        }
    }
}
