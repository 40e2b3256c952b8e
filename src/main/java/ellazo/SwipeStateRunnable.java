package ellazo;

import de.talnolor.ui.view.HorizontalSwipeLayout;

/**
 * Applies a changed swipe state of a {@link HorizontalSwipeLayout} after the current layout or
 * touch pass. Kind 1: swiping was switched; when it is off the main view goes back to rest.
 */
public final class SwipeStateRunnable implements Runnable {
    private final int kind;
    private final HorizontalSwipeLayout layout;

    public SwipeStateRunnable(int kind, HorizontalSwipeLayout layout) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public void run() {
        if (kind == 1 && !layout.swipeEnabled) {
            layout.settleToRest();
        }
    }
}
