package ellazo

import de.talnolor.data.Location
import de.talnolor.utils.ErrorMessageFormatter

/**
 * The nearby screen's search of the stops around a position: the stops found fill the list; the end
 * of the search, an error or a cancel stop the loading display, an error shows its message.
 */
class SearchResultListener(private val fragment: NearbyLocationsFragment) : LocationSearchListener {
    override fun onLocationsFound(locations: List<Location>) {
        fragment.adapter.setLocations(locations)
    }

    override fun onComplete() {
        fragment.showLoading(false)
    }

    override fun onError(error: ConnectionError) {
        fragment.showLoading(false)
        fragment.emptyView?.setText(ErrorMessageFormatter.formatErrorForOutput(fragment.context, error))
    }

    override fun onCancel() {
        fragment.showLoading(false)
    }
}
