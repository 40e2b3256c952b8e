package ellazo

import de.talnolor.ui.view.OnlineOfflineSearchButton

/**
 * The request header's search button: searches the held request, online or with the device's
 * timetable.
 */
class SearchClickListener(private val actions: ConnectionRequestActions) : OnlineOfflineSearchButton.OnSearchListener {
    override fun onSearch(offline: Boolean) {
        actions.doSearch(offline)
    }
}
