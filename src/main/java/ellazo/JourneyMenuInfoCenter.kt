package ellazo

/**
 * What a stop row of the journey details offers: a long press on it starts a push subscription for the
 * journey from that stop ([JourneyDetailsFragment.loadJourney] with the stop's index).
 */
class JourneyMenuInfoCenter(private val fragment: JourneyDetailsFragment) {
    fun onAboClicked(stopIndex: Int) {
        fragment.loadJourney(stopIndex)
    }
}
