package ellazo

import de.talnolor.ui.history.view.HistoryItemView
import de.talnolor.ui.view.HorizontalSwipeLayout

/**
 * A history row swiped away deletes its item.
 */
class SwipeListener(private val view: HistoryItemView<*>) : HorizontalSwipeLayout.OnSwipeListener {
    override fun onSwipe(layout: HorizontalSwipeLayout) {
        view.onDelete()
    }
}
