package ellazo

import de.talnolor.data.Location

/** Current position that the search's current position row resolved: taken as the picked location. */
class CurrentPositionResultHandler(private val fragment: ViaInputFragment) : LocationSelectionCallback {
    override fun onLocationSelected(selectionRequestId: Int, selectionId: Location?) {
        if (selectionId != null) {
            fragment.handleLocationSelected(selectionId)
        }
    }
}
