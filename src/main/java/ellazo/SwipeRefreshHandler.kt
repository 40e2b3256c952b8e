package ellazo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A pull on the journey details asks their screen for a refresh, as the refresh button does. */
class SwipeRefreshHandler(private val fragment: JourneyDetailsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val parent = fragment.parentFragment
        if (parent is JourneyDetailsScreen) {
            parent.childCallback.requestRefresh()
        }
    }
}
