package ellazo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.MatchingJourney
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Hands the live journeys that the loader posted (MapViewModel.journeyMarkers, by journey id) to the
 * live-train presenter, which brings its markers in line with them (LiveJourneysAnimationCoroutine) on
 * [owner]'s scope; a newer list cancels the run for the older one.
 */
class JourneyMarkersObserver(
    private val owner: LifecycleOwner,
    private val presenter: LiveJourneyManager
) : (Map<String, MatchingJourney>?) -> kotlin.Unit {
    private var job: Job? = null

    override fun invoke(value: Map<String, MatchingJourney>?) {
        val journeys = value.orEmpty()
        job?.cancel()
        job = owner.lifecycleScope.launch {
            LiveJourneysAnimationCoroutine(presenter, journeys).run(this)
        }
    }
}
