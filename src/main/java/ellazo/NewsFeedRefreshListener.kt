/*
 * Swipe-to-refresh handler that reloads the news feed and stops the indicator once load returns.
 */
package ellazo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class NewsFeedRefreshListener(private val fragment: NewsFeedScreen) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.load(fragment.requireContext())
        fragment.swipeRefreshLayout?.setRefreshing(false)
    }
}
