/*
 * Handles a choice in a dialog list: a valid index selects that journey through the handler, posts
 * its handle data (possibly null) as the selected id, then notifies the handler.
 */
package ellazo

import android.content.DialogInterface
import de.talnolor.map.viewmodel.postValue
import de.talnolor.maps.NearbyJourneyParams

class NearbyJourneyClickListener(
    val journeys: List<NearbyJourneyParams>,
    val handler: NearbyJourneyHandler
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Negative values, which dialog buttons use, and indices past the list are ignored.
        if (which >= 0 && which < journeys.size) {
            val selectedJourney: NearbyJourneyParams = journeys[which]
            handler.selectJourney(selectedJourney)
            val selectedJourneyId: String? =
                selectedJourney.journey.journey.handle?.data
            postValue(handler.viewModel.selectedJourneyId, selectedJourneyId)
            handler.onJourneySelected()
        }
    }
}
