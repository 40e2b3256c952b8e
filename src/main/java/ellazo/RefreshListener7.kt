/*
 * Forwards a swipe-to-refresh gesture to the fragment's view model refresh.
 */
package ellazo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener7(private val fragment: RefreshFragment): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refresh()
    }
}
