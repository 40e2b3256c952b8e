package ellazo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener6 implements SwipeRefreshLayout.OnRefreshListener {
    public final NearbyLocationsFragment screen;

    public RefreshListener6(NearbyLocationsFragment nearbyLocationsFragment) {
        this.screen = nearbyLocationsFragment;
    }

    @Override
    public final void onRefresh() {
        NearbyLocationsFragment nearbyLocationsFragment = this.screen;
        int i = NearbyLocationsFragment.DEFAULT_FLAGS;
        nearbyLocationsFragment.refreshLocation();
    }
}
