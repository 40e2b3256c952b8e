/*
 * Notifies the swipe layout's listener, if one is set, that a swipe happened, and then sets the
 * layout's shared settling flag to false.
 */
package de.talnolor.ui.view;

public final class SwipeResetRunnable implements Runnable {
    public final HorizontalSwipeLayout layout;

    public SwipeResetRunnable(HorizontalSwipeLayout horizontalSwipeLayout) {
        this.layout = horizontalSwipeLayout;
    }

    @Override
    public final void run() {
        HorizontalSwipeLayout horizontalSwipeLayout = this.layout;
        HorizontalSwipeLayout.OnSwipeListener onSwipeListener = horizontalSwipeLayout.swipeListener;
        if (onSwipeListener != null) {
            onSwipeListener.onSwipe(horizontalSwipeLayout);
        }
        horizontalSwipeLayout.settling.set(false);
    }
}
