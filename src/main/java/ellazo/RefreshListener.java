/*
 * Swipe-to-refresh listener that asks the history fragment's view model to reload. requireContext
 * throws if the fragment is detached when the refresh fires.
 */
package ellazo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PushHistoryFragment fragment;

    public RefreshListener(PushHistoryFragment pushHistoryFragment) {
        this.fragment = pushHistoryFragment;
    }

    @Override
    public final void onRefresh() {
        PushHistoryFragment pushHistoryFragment = this.fragment;
        pushHistoryFragment.viewModel.reload(pushHistoryFragment.requireContext());
    }
}
