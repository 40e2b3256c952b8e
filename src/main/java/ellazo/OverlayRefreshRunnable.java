/*
 * Applies one refreshing flag to a connection details screen: the swipe-refresh spinner is set to
 * it when the screen holds a refresh layout, and the overlay view is shown or hidden by the same
 * flag, so spinner and overlay stay in step.
 */
package ellazo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.talnolor.android.R;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.utils.ViewUtils;

public final class OverlayRefreshRunnable implements Runnable {
    public final ConnectionDetailsScreen screen;
    public final boolean refreshing;

    public OverlayRefreshRunnable(ConnectionDetailsScreen connectionDetailsScreen, boolean z) {
        this.screen = connectionDetailsScreen;
        this.refreshing = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectionDetailsScreen connectionDetailsScreen = this.screen;
        SwipeRefreshLayout swipeRefreshLayout = connectionDetailsScreen.refreshLayout;
        boolean z = this.refreshing;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(z);
        }
        // The overlay is toggled even when the refresh layout is null.
        ViewUtils.setVisible(connectionDetailsScreen.rootView.findViewById(R.id.overlay), z);
    }
}
