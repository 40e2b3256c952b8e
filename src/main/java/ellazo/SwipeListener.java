/*
 * Forwards every swipe from a HorizontalSwipeLayout to the history item view's onDelete, whichever
 * layout reported the swipe.
 */
package ellazo;

import de.talnolor.ui.history.view.HistoryItemView;
import de.talnolor.ui.view.HorizontalSwipeLayout;

public final class SwipeListener implements HorizontalSwipeLayout.OnSwipeListener {
    public final HistoryItemView itemView;

    public SwipeListener(HistoryItemView historyItemView) {
        this.itemView = historyItemView;
    }

    @Override
    public final void onSwipe(HorizontalSwipeLayout horizontalSwipeLayout) {
        this.itemView.onDelete();
    }
}
