/*
 * On a swipe-to-refresh gesture, asks the home screen fragment to request a location, then clears
 * the spinner as soon as that call returns rather than when any result arrives.
 */
package ellazo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HomeScreenRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeScreenFragment fragment;

    public HomeScreenRefreshListener(HomeScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        int i = HomeScreenFragment.LOCATION_ID_NONE;
        HomeScreenFragment fragment = this.fragment;
        fragment.requestLocation();
        SwipeRefreshLayout swipeRefreshLayout = fragment.refreshLayout;
        // With no layout on the fragment, the reset is skipped.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
