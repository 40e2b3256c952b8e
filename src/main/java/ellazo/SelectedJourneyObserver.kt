package ellazo

import de.talnolor.data.MatchingJourney

/**
 * Marks the marker of the selected live journey (MapViewModel.selectedJourney) as selected and every
 * other journey marker as not selected.
 */
class SelectedJourneyObserver(private val presenter: LiveJourneyManager) : (MatchingJourney?) -> kotlin.Unit {
    override fun invoke(value: MatchingJourney?) {
        for (marker in presenter.mapJourneys.values) {
            val journey = marker.journeyParams?.journey
            marker.setSelected(value != null && journey == value, presenter.context)
        }
    }
}
