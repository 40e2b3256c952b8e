/*
 * Handles the Earlier button: when the bound node is grouped, the matching group repository's
 * loadEarlier runs, and the press is tracked either way.
 */
package ellazo

import android.view.View
import de.talnolor.tracking.Webbug

/**
 * Received by clicks by the "Earlier" button.
 */
class EarlierTripsClickListener(
        private val owner: ConnectionOverviewAdapter.ScrollButtonsViewHolder,
        private val viewModel: ConnectionOverviewViewModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val node = owner.boundNode as? ConnectionOverviewAdapter.GroupedNode
        val id = node?.groupId
        if (id != null) {
            // Unknown group ids are skipped silently.
            viewModel.overviewState.groupRepositories[id]?.also {
                it.loadEarlier()
            }
        }
        Webbug.trackEvent("tripplanner-overview-earlier-pressed")
    }
}
