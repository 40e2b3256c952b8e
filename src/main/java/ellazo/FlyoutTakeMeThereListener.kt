/*
 * Passes item clicks from a TakeMeThereView to the history flyout's onTmtClick. Only the chosen
 * candidate is forwarded, and the clicked view is ignored.
 */
package ellazo

import android.view.View
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.maps.flyout.HistoryFlyout
import de.talnolor.ui.takemethere.view.TakeMeThereView

/**
 * Handles click events for TakeMeThereView.
 */
private class FlyoutTakeMeThereListener(private val flyout: HistoryFlyout) :
    TakeMeThereView.TakeMeThereListener {
    override fun onItemClick(view: View?, candidate: SmartLocationCandidate) {
        flyout.onTmtClick(candidate)
    }
}
