package ellazo

/**
 * Shows or ends the nearby screen's loading: the empty list's progress, and a pull-to-refresh
 * spinner stops with the loading.
 */
class LoadingStateUpdater(private val fragment: NearbyLocationsFragment, private val loading: Boolean) : Runnable {
    override fun run() {
        fragment.emptyView?.setProgressMode(loading)
        if (!loading) {
            fragment.swipeRefreshLayout?.isRefreshing = false
        }
    }
}
