package ellazo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener4(private val fragment: BaseOptionsFragment<*>) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Each swipe gesture triggers a full refresh of the fragment.
        this.fragment.refresh()
    }
}
