package ellazo

/**
 * Shows a message in the nearby screen's empty list (kind 3: a position that can't be had, a
 * missing location permission) and ends its loading.
 */
class ShowMessageRunnable(private val kind: Int, private val fragment: NearbyLocationsFragment, private val message: CharSequence) : Runnable {
    override fun run() {
        fragment.emptyView?.setText(message)
        LoadingStateUpdater(fragment, false).run()
    }
}
