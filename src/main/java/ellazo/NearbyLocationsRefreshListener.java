/*
 * A swipe-to-refresh on the nearby locations screen is handed to that screen's refreshLocation;
 * the listener keeps the screen it was built with and does nothing else.
 */
package ellazo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class NearbyLocationsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NearbyLocationsFragment screen;

    public NearbyLocationsRefreshListener(NearbyLocationsFragment nearbyLocationsFragment) {
        this.screen = nearbyLocationsFragment;
    }

    @Override
    public final void onRefresh() {
        NearbyLocationsFragment nearbyLocationsFragment = this.screen;
        nearbyLocationsFragment.refreshLocation();
    }
}
