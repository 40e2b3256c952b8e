/*
 * Holds UI state for a journey-matching screen as private MutableLiveData paired with read-only
 * LiveData views: match results, loading and busy flags, and one-shot Event values for a selected
 * journey and for completion. On construction it picks its JourneyDataSource from the configured
 * search method's ordinal.
 */
package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.app.MainConfig
import de.talnolor.data.MatchingJourney
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import kotlin.Unit

class MatchingJourneyViewModel(application: Application) :
    AndroidViewModel(application) {
    private var initialized = true
    private val dataSource: JourneyDataSource

    init {
        // Ordinals 0 and 2 both build the source through create(application), ordinal 1 uses
        // KernelJourneyRepository, and any other ordinal throws NoWhenBranchMatchedException, so
        // the constructor fails.
        dataSource = when (MainConfig.getInstance().searchMethod.ordinal) {
            0 -> create(application)
            1 -> KernelJourneyRepository(application)
            2 -> {
                MainConfig.getInstance().isSearchOnline
                create(application)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private val matchRunner = ControlledRunner<Unit>()

    private val matchesState =
        MutableLiveData<Result<List<MatchingJourney>>>()
    val matches: LiveData<Result<List<MatchingJourney>>> = matchesState

    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState

    private val selectedJourneyEvent =
        MutableLiveData<Event<MatchingJourney>>()
    val selectedJourney: LiveData<Event<MatchingJourney>> =
        selectedJourneyEvent

    private val completionEvent = MutableLiveData<Event<Unit>>()
    val completion: LiveData<Event<Unit>> = completionEvent
    private val busyState = MutableLiveData(false)
    val busy: LiveData<Boolean>
        get() = busyState
}
