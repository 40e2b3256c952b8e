/*
 * Calls reload on the fragment's activity view model with the fragment's context. requireContext
 * throws if the fragment is not attached when the refresh fires.
 */
package ellazo;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Refreshes the fragment's view model on pull to refresh
public final class SubscriptionsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @NonNull
    public final SubscriptionsFragment fragment;

    public SubscriptionsRefreshListener(@NonNull SubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.activityViewModel.reload(fragment.requireContext());
    }
}
