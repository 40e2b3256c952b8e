/*
 * Opens event details for a tapped list item, using the host screen's activity and navigator; the
 * position is ignored and a null view does nothing.
 */
package ellazo

import android.view.View
import de.talnolor.events.EventOverviewScreen
import de.talnolor.ui.view.CustomListView

class EventListClickListener(private val host: EventOverviewScreen) : CustomListView.OnItemClickListener {

    override fun onItemClick(position: Int, view: View?, sender: CustomListView?) {
        EventDetailsScreen.openEventDetails(host.requireActivity(), host.navigator, view ?: return)
    }

}
