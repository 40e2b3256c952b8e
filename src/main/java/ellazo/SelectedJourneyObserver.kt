package ellazo

import androidx.lifecycle.Observer
import de.talnolor.data.MatchingJourney

/**
 * Marks the marker of the selected live journey (MapViewModel.selectedJourney) as selected and every
 * other journey marker as not selected.
 */
class SelectedJourneyObserver(private val presenter: LiveJourneyManager) : Observer<MatchingJourney?> {
    override fun onChanged(value: MatchingJourney?) {
        for (marker in presenter.markersByKey.values) {
            val journey = marker.journeyParams?.journey
            marker.setSelected(value != null && journey == value, presenter.context)
        }
    }
}
