package ellazo

import androidx.recyclerview.widget.RecyclerView
import de.talnolor.maps.flyout.HistoryFlyout

/**
 * Watches the history flyout's rows: rows put in at the top (the nearby favourites, a new search)
 * are scrolled into view.
 */
internal class HistoryDataObserver(private val flyout: HistoryFlyout) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
            flyout.recyclerView.scrollToPosition(0)
        }
    }
}
