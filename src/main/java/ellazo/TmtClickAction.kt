package ellazo

import de.talnolor.data.history.SmartLocationCandidate

/**
 * A take-me-there place tapped in the map planner's history flyout: a trip from the current position
 * (code 100) to that place is searched. A place without a location is ignored.
 */
class TmtClickAction(private val screen: MapPlannerScreen) : (SmartLocationCandidate) -> kotlin.Unit {
    override fun invoke(candidate: SmartLocationCandidate) {
        val location = candidate.location ?: return
        val actions = screen.requestActions
        actions.nextLocation = 100
        actions.applyNextLocationParams()
        actions.onLocationSelected(200, location)
        actions.doSearch(false)
    }
}
