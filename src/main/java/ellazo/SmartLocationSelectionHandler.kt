/*
 * When a smart location candidate is chosen, resets the owner's request actions, then calls
 * requestLocation with 200 and the candidate's location.
 */
package ellazo

import de.talnolor.data.history.SmartLocationCandidate
import kotlin.Unit

class SmartLocationSelectionHandler(private val owner: MapPlannerScreen) : Function1<SmartLocationCandidate, Unit> {
    override fun invoke(candidate: SmartLocationCandidate) {
        owner.requestActions.reset()
        owner.requestActions.requestLocation(200, candidate.location)
    }
}
