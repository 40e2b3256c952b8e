/*
 * Reloads the owning screen's connection loader on each swipe-to-refresh gesture.
 */
package ellazo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshListener(val owner: KidsAppOverviewScreen) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        owner.connectionViewModel.loader.reload()
    }
}
