/*
 * Routes a change notification by kind. Kind 0 sets the emergency contact screen's contact to the
 * list's first element, or null when the list is null or empty. Any other kind shows the matching
 * journey's details unless TRAINSEARCH_INSTANT_DETAILS is false.
 */
package ellazo

import de.talnolor.app.MainConfig
import de.talnolor.data.MatchingJourney
import de.talnolor.emergencycontact.storage.room.EmergencyContact

class ObservableCallback(val kind: Int, val target: Any?) : dl4 {

    override fun onChanged(`object`: Any?) {
        when (kind) {
            0 -> {
                val vc = target as EmergencyContactScreen
                val contacts = `object` as List<*>?
                vc.contact.set(if (contacts.isNullOrEmpty()) null else contacts[0] as EmergencyContact)
            }

            else -> {
                val fragment = target as TrainSearchOverviewFragment
                val matchingJourney = `object` as MatchingJourney
                if (MainConfig.instance.getBoolean("TRAINSEARCH_INSTANT_DETAILS", true)) {
                    fragment.showJourneyDetails(matchingJourney.getJourney(), true)
                }
            }
        }
    }
}
